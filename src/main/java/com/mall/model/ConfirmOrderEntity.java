package com.mall.model;

/**
 * 加入/修改定制订单清单的应答，只用到成功与否。
 */
public class ConfirmOrderEntity {
}
