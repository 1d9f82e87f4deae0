package com.mall.model;

/**
 * 报价单提交成订单的应答；调用方只关心请求成功。
 */
public class ToolCommitOrderResultEntity {
}
