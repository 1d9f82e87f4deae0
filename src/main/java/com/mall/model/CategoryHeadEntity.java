/*
 * Empty model class with no fields or methods, so instances carry no data.
 */
package com.mall.model;

public class CategoryHeadEntity {
}
