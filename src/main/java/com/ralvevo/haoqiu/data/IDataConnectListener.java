/*
 * Declares four callbacks keyed by an int code; only the data-connection one returns a value or
 * declares exceptions.
 */
package com.ralvevo.haoqiu.data;

public interface IDataConnectListener {

    public Object doDataConnection(int what, Object... objects) throws Exception;

    public void doProcessData(int what, Object... objects);

    public void doProcessError(int what, String message);

    public void afterProcess(int what, Object... objects);
}
