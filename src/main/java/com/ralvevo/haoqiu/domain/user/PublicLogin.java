/*
 * A mutable holder of a single Login object, which stays null until setLogin is called.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class PublicLogin implements Serializable {
    private Login login;

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
