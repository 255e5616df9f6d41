/*
 * Declares an empty event type with no fields or methods.
 */
package com.ralvevo.haoqiu.imservice.event;

public class RemarkNameEvent {

}
