package com.dallerio.event;

/**
 * 服务地址保存（新增或修改）成功
 */
public class SaveAddressSueecssEvent {
}
