/*
 * Has no fields, so only the type itself carries meaning.
 */
package com.ralvevo.haoqiu.activity.teetime;

public class ShowTeetimeListEvent {
}
