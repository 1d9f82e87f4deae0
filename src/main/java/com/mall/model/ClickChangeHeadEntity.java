package com.mall.model;

/**
 * 个人资料变更事件，收到后重新加载“我的”页面。
 */
public class ClickChangeHeadEntity {
}
