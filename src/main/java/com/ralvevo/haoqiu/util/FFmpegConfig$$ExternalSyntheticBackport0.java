/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvevo.haoqiu.util;

public final class FFmpegConfig$$ExternalSyntheticBackport0 {
}
