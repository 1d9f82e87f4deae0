/*
 * Holds one chat row for a multi-type list adapter. getItemType returns chat_item_type, so the
 * adapter picks each row's layout from the MY_ and ANSWER_ codes declared here. The other fields
 * carry what a row shows or triggers: text, image URL, avatar, an action code from Constants_chat,
 * a class-name string, a skip parameter and a product list.
 */
package com.mall.ai.Chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordEntity implements MultiItemEntity  {

    //我的文字
    public static final int MY_TEXT=10;
    //我的图片
    public static final int MY_IMG=11;
    //答案文字
    public static final int ANSWER_TEXT=20;
    //答案图片
    public static final int ANSWER_IMG=21;
    //答案文字+商品列表
    public static final int ANSWER_GOODS=22;

    /**
     * Defaults to MY_IMG, so an entity built with the no-argument constructor is typed as the
     * user's image until setItemType or setChat_item_type changes it.
     */
    private Integer chat_item_type =MY_IMG;

    /**
     * Starts at CHAT_ACTION_TYPE_NO (0), the code for no action attached.
     */
    private Integer chat_action=Constants_chat.CHAT_ACTION_TYPE_NO;

    /**
     * String fields start empty rather than null, so readers can call string methods on them until
     * a setter stores null.
     */
    private String chat_content ="";

    private String chat_img_url ="";

    private String user_head="";

    private String action_android_class="";

    private String chat_skip_parameter ="";

    /**
     * Starts as an empty mutable list. The getter returns this same list object, so callers that
     * add to it change this entity, and the setter swaps the reference.
     */
    private List<ChatRecordProductListEntity> chat_product_list=new ArrayList<>();

    public ChatRecordEntity() {
    }

    public ChatRecordEntity(String chat_content, int chat_item_type) {
        this.chat_content = chat_content;
        this.chat_item_type = chat_item_type;
    }

    public String getChat_skip_parameter() {
        return chat_skip_parameter;
    }

    public void setChat_skip_parameter(String chat_skip_parameter) {
        this.chat_skip_parameter = chat_skip_parameter;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getAction_android_class() {
        return action_android_class;
    }

    public void setAction_android_class(String action_android_class) {
        this.action_android_class = action_android_class;
    }

    /**
     * Same effect as setChat_item_type, but it takes a primitive, so it can never store null.
     */
    public void setItemType(int ItemType) {
        this.chat_item_type =ItemType;
    }




    public Integer getChat_item_type() {
        return chat_item_type;
    }

    public void setChat_item_type(Integer chat_item_type) {
        this.chat_item_type = chat_item_type;
    }

    public Integer getChat_action() {
        return chat_action;
    }

    public void setChat_action(Integer chat_action) {
        this.chat_action = chat_action;
    }

    public String getChat_content() {
        return chat_content;
    }

    public void setChat_content(String chat_content) {
        this.chat_content = chat_content;
    }

    public String getChat_img_url() {
        return chat_img_url;
    }

    public void setChat_img_url(String chat_img_url) {
        this.chat_img_url = chat_img_url;
    }

    public List<ChatRecordProductListEntity> getChat_product_list() {
        return chat_product_list;
    }

    public void setChat_product_list(List<ChatRecordProductListEntity> chat_product_list) {
        this.chat_product_list = chat_product_list;
    }

    @Override
    public int getItemType() {
        // Auto-unboxes chat_item_type, so a null stored through setChat_item_type throws
        // NullPointerException here.
        return chat_item_type;
    }


}
