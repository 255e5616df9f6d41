package com.ralvevo.haoqiu.common;

/**
 * Marks the screens and adapters that run the dynamic (topic) requests 101 to 113; the request
 * codes are written as numbers where they are used.
 */
public interface DynamicConstants {
}
