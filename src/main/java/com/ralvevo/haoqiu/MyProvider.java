/*
 * Exposes a FileProvider subclass that adds no behaviour of its own.
 */
package com.ralvevo.haoqiu;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
