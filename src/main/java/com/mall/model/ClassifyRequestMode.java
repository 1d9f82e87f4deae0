/*
 * Holds one private list of integer ids and declares no constructors or accessors.
 */
package com.mall.model;

import java.util.List;

public class ClassifyRequestMode {

    private List<Integer> list_id;

}
