package com.ralvevo.haoqiu.imyunxinservice.event;

/**
 * @desc 更新用户的备注信息
 */

public class RemarkNameEvent {
}
