/*
 * Wraps a single Weather object as data, readable only through getData.
 */
package com.ralvevo.haoqiu.response.teetime;

import com.ralvevo.haoqiu.domain.teetime.Weather;
import com.ralvevo.haoqiu.response.BaseResponse;

public class CityWeatherResponse extends BaseResponse {
    private Weather data;

    public Weather getData() {
        return data;
    }
}
