/*
 * An empty Serializable class: it declares no fields or methods.
 */
package com.ralvevo.haoqiu.domain.membership;

import java.io.Serializable;

public class MemberContentEntities implements Serializable {

}
