// Stand-in for the Huawei HMS SDK: Api, names one HMS service a client asks for.
package com.huawei.hms.api;

public class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
