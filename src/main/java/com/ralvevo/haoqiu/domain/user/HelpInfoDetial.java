/*
 * A read-only question and answer pair, filled from outside since there are no setters.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class HelpInfoDetial implements Serializable {
    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
