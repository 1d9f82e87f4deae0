/*
 * Holds the app's fixed request addresses as string constants. Each one is built by appending a
 * controller-and-action path to one shared base. The class also holds a few app-wide identifiers
 * and two aliases for the library's HTTP method enum. It declares no methods: callers read the
 * fields directly and pass them to their own request code. The base and every endpoint are static
 * final strings built from literals, so they are compile-time constants the compiler copies into
 * each calling class, and a changed value only takes effect in classes recompiled afterwards. The
 * two non-final fields are the only mutable shared state.
 */
package com.mall.nohttp;

import com.yolanda.nohttp.RequestMethod;

/**
 * Serves only as a holder of static members, so nothing here needs an instance. Reading one of the
 * string constants does not initialize the class, because its value is inlined into the caller.
 * Reading POST, GET or either of the two non-final fields does initialize it.
 */
public class HttpIp {
    /**
     * Single prefix for every request path below. It ends with a slash and every suffix starts
     * without one, so BaseIp + "qdCtr/login" yields exactly one separator, giving
     * …/app_ai/qdCtr/login. To switch servers, edit only this value, then recompile every class
     * that reads the derived constants, since their concatenated values are fixed at compile time.
     */
    public static final String BaseIp = "https://api.shop-demo.example/app_ai/";

    /**
     * Not final, so any class may reassign it at runtime and every later reader sees the new
     * value. For the same reason it is not a compile-time constant: callers read it from this
     * class instead of having it inlined. It is a plain literal that is not joined to BaseIp.
     */
    public static String save_image_fir_name="样例相册";
    /**
     * Also non-final and read at runtime rather than inlined. The value is a dotted, package-style
     * string, not a URL, so it does not follow BaseIp and is unaffected when the server base
     * changes.
     */
    public static String Camera_address="com.mall.ai.fileprovider";
    /**
     * Standalone identifier literal with no BaseIp prefix. It stays the same when the server base
     * changes, and, being a final constant, its value is copied into each class that reads it.
     */
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Second standalone identifier handled like WX_APPID: final, not joined to BaseIp, and inlined
     * into callers at compile time.
     */
    public static final String WX_APPLET_YUANSHI_ID = "YOUR_WX_APPLET_ID";

    /**
     * Alias of the NoHttp RequestMethod enum constant, so callers can pass HttpIp.POST wherever
     * the library expects a RequestMethod. An enum reference is not a compile-time constant, so
     * reading this field initializes the class.
     */
    public static final RequestMethod POST = RequestMethod.POST;
    /**
     * Refers to the same enum instance as RequestMethod.GET, so comparing it with == against the
     * library constant holds true.
     */
    public static final RequestMethod GET = RequestMethod.GET;


    /**
     * Like every endpoint in this class, this is a constant expression. The compiler folds BaseIp
     * and the suffix into one string, so no concatenation happens at runtime and the field can be
     * used in switch cases or annotations.
     */
    public static final String TestToken = BaseIp + "qdCtr/getMessage";
    // 删除账号
    public static final String APP_del = BaseIp + "qdCtr/delete";
    /**
     * Holds exactly the same value as community_img_upload further down. The two fields are
     * independent constants, so changing the path in one does not update the other.
     */
    public static final String file_upload = BaseIp + "file/upload";
    /**
     * Sits beside file_upload under the same file/ segment but ends in a different action name.
     * The two strings therefore resolve to distinct paths and are not interchangeable.
     */
    public static final String file_upload_one = BaseIp + "file/upload_one";
    // 手机号，验证码登录
    public static final String loginone = BaseIp + "qdCtr/loginone";
    // 获取验证码
    public static final String sendSms = BaseIp + "qsCtr/sendSms";
    // 注册账号
    public static final String register = BaseIp + "qdCtr/register";
    // 账号登录
    public static final String login = BaseIp + "qdCtr/login";
    // 忘记密码
    public static final String forgetpassword = BaseIp + "qdCtr/forgetPassword";
    // 首页车型
    public static final String homeAllGoods = BaseIp + "qgCtr/selectAllGoods";
    // 车型取色
    public static final String selectFPicture_3D = BaseIp + "brCtr/selectFPicture_3D";
    // 车型取色
    public static final String selectFPicture = BaseIp + "brCtr/selectFPicture";

    // 素材分类
    public static final String selectAllCategory = BaseIp + "brCtr/selectAllCategory";
    // 一触及发
    public static final String selectOneTouchPictureCJ = BaseIp + "brCtr/selectOneTouchPictureCJ";

    // 一触及发详情
    public static final String selectOneTouchPictureSCDetail = BaseIp + "brCtr/selectOneTouchPictureSCDetail";
    // 一触及发图片
    public static final String oneTouchPicture = BaseIp + "qpCtr/oneTouchPicture";
    // 全部花位大图
    public static final String brCtr_selectBrAllGoodsflowerpositionBig = BaseIp + "brCtr/selectBrAllGoodsflowerpositionBig";

    // 效果图展示
    public static final String selectShowpicture = BaseIp + "brCtr/selectShowpicture";
    // 首页轮播图片
    public static final String homePagePicture = BaseIp + "qpCtr/homePagePicture";
    // 获取购物车数量
    public static final String goods_selectCache = BaseIp + "qcCtr/selectCache";
    // 加入购物车
    public static final String goods_insertCache = BaseIp + "qcCtr/insertCache";
    // 删除购物车商品
    public static final String del_cart = BaseIp + "qcCtr/deleteCache";
    // 结算价格
    public static final String goods_AmountPrice = BaseIp + "qcCtr/getOrderAmount";
    // 立即购买
    public static final String order_commit = BaseIp + "qmoCtr/commitOrder";
    // 批量下单
    public static final String order_queding = BaseIp + "qmoCtr/batchOrder";
    // 关闭订单
    public static final String order_close = BaseIp + "pay/closeOrder";
    // 微信订单支付
    public static final String wx_order_pay = BaseIp + "pay/createOrder";
    // 微信支付
    public static final String app_wx_pay = BaseIp + "app_wx/pay";
    // 余额订单支付
    public static final String ye_order_pay = BaseIp + "qmoCtr/YEbuyOrder";
    // 支付宝订单支付
    public static final String ali_order_pay = BaseIp + "alipayCtr/payOrder";
    // 充值未选择支付方式
    public static final String wallet_chongzhi = BaseIp + "qmoCtr/YErechargingOrder";
    // 充值订单提交
    public static final String wallet_order_commit = BaseIp + "qmoCtr/commitYEOrder";
    // 优惠券数量
    public static final String coupon_order_number = BaseIp + "qmoCtr/countOrderByDc";
    // 优惠券减去价格
    public static final String coupon_order_use = BaseIp + "qmoCtr/useOrderDc";
    // app升级
    public static final String app_update = BaseIp + "qdCtr/selectCurrentVersion";
    // 收货地址查询
    public static final String address_list = BaseIp + "qbbReceiptaddressCtr/findQbbReceiptaddress";
    // 收货地址新增
    public static final String add_address = BaseIp + "qbbReceiptaddressCtr/commitQbbReceiptaddress";
    // 收货地址修改
    public static final String update_address = BaseIp + "qbbReceiptaddressCtr/updateQbbReceiptaddress";
    // 收货地址删除
    public static final String del_address = BaseIp + "qbbReceiptaddressCtr/deleteQbbReceiptaddress";
    // 选择收货地址
    public static final String check_address = BaseIp + "qbbReceiptaddressCtr/updateQbbReceiptaddressFocus";
    // 分类一二级分类
    public static final String goods_fenlei_head = BaseIp + "qcateCtr/selectTopCategory";
    // 首页商品分类展示
    public static final String goods_fenlei = BaseIp + "qcateCtr/selectAllCategory";
    // 点击分类获取相关商品
    public static final String goods_classify_list = BaseIp + "qgCtr/selectGoodsByCategoryId";
    // 商品详情
    public static final String goods_detail = BaseIp + "qgCtr/selectGoodsDetail";
    // 拍照识别
    public static final String goods_discern = BaseIp + "qgCtr/predict";
    // 热搜关键字
    public static final String goods_keyword = BaseIp + "QbbHistoryqueryCtr/findHistoryquery";
    // 获取全部订单
    public static final String order_detail = BaseIp + "qmoCtr/findAllOrder";
    // 获取当前状态订单数量
    public static final String count_price = BaseIp + "qmoCtr/countAllOrderDc";
    // 获取某个订单详情
    public static final String order_my_detail = BaseIp + "qmoCtr/selectOrderDetailByOrderId";
    // 按状态查询订单
    public static final String order_status = BaseIp + "qmoCtr/selectOrderDetailByStatus";
    // 已完成修改状态
    public static final String order_end = BaseIp + "qmoCtr/updateOrderStatusEnd";
    // 退款退货申请
    public static final String order_refund = BaseIp + "qmoCtr/refund";
    // 确认收货
    public static final String order_expressDelivery = BaseIp + "qmoCtr/expressDelivery";
    // 修改地址
    public static final String order_update_address = BaseIp + "qmoCtr/updateOrderAddress";
    // 退款结果
    public static final String order_refund_result = BaseIp + "qmoCtr/refundreult";
    // 重新申请退款
    public static final String order_rerefund = BaseIp + "qmoCtr/rerefund";
    // 提醒发货
    public static final String order_remindshipping = BaseIp + "qmoCtr/remindshipping";
    // 获取售后申请列表
    public static final String aftersale_list = BaseIp + "qmoCtr/selectRefundOrderDetailByStatus";
    // 收藏列表
    public static final String collect_list = BaseIp + "qbbUserCollectionCtr/findQbbUserCollection";
    // 用户信息
    public static final String my_info = BaseIp + "qdCtr/selectByUserId";
    // 用户修改头像
    public static final String upload_head = BaseIp + "qdCtr/updateuserpicture";
    // 投诉建议
    public static final String my_commitQbbMessage = BaseIp + "qbbMessageCtr/commitQbbMessage";
    // 常见问题
    public static final String my_problem_list = BaseIp + "QbbFAQCtr/findQbbFAQ";
    // 消息列表
    public static final String my_Message = BaseIp + "qbbMessageCtr/findQbbmessageService";
    // 客服电话
    public static final String my_customer_list = BaseIp + "QbbCustomerSerivceCenterCtr/findQbbQbbCustomerSerivceCenter";
    // 订单分销
    public static final String my_commission = BaseIp + "qdCtr/selectcommission";
    // 分销明细列表
    public static final String my_commission_list = BaseIp + "qdCtr/selectcommissionDetail";
    // 分销提现
    public static final String my_commission_tixina = BaseIp + "qdCtr/updatecommission";
    // 我的浏览
    public static final String my_foot_list = BaseIp + "qbbUserFootprintCtr/findQbbUserFootprint";
    // 删除浏览记录
    public static final String my_foot_del = BaseIp + "qbbUserFootprintCtr/deleteQbbUserFootprint";
    // 余额充值记录
    public static final String wallet_chongzhi_list = BaseIp + "qbbReloadingCentreCtr/selectrechargingorderlist";
    // 余额提现记录
    public static final String my_commission_tixian_list = BaseIp + "qdCtr/selectrechargingorderlist";
    // 我的VR展示
    public static final String my_VR = BaseIp + "qbb_3D/selectUserScene_3D";
    // 获取2D分类
    public static final String yjhz_classify_left_list = BaseIp + "qbb_2D/selectCategory";
    // 获取2D分类列表
    public static final String yjhz_classify_list = BaseIp + "brCtr/selectAllCategory";
    // 经典花纹
    public static final String yjhz_selectOneTouchPictureCJ = BaseIp + "brCtr/selectOneTouchPictureCJ";

    // 我的涂鸦
    public static final String my_2D_findMaterial = BaseIp + "qpCtr/findMaterial";
    // 上传涂鸦
    public static final String image_2D_selectredisF = BaseIp + "dmklCtr/selectredisF";
    // 新增2D图片
    public static final String my_insert_2D = BaseIp + "qbb_2D/insert_2D";

    // 花纹上传
    public static final String image_upload = BaseIp + "qpCtr/postfile";
    // 获取标签
    public static final String set_tag = BaseIp + "qdCtr/selectTagByuser";
    // 添加我的涂料2D
    public static final String image_2D_add = BaseIp + "qbb_2D/insertPicture_2D";
    // 列表查询我的涂料2D
    public static final String find_2d_list = BaseIp + "qbb_2D/selectPicture_2D";
    // 上传我的涂料
    public static final String add_Material = BaseIp + "qbb_2D/insertPicture_2DToML";
    // 查询我的涂料
    public static final String query_Material_list = BaseIp + "qbb_2D/selectPicture_2DToML";
    // 删除我的涂料
    public static final String delete_2d = BaseIp + "qbb_2D/deletePicture_2D";
    // 2D全部花位
    public static final String image_2D_allflower = BaseIp + "qbb_2D/selectAllGoodsflowerposition";
    // 2D分类弹窗
    public static final String image_2D_pop = BaseIp + "qbb_2D/selectCategory";
    // vr流程
    // 搜索场景直接生成
    public static final String image_kjhz_kjhz = BaseIp + "brCtr/kjhz";
    // 照片生成
    public static final String image_kjhz_kjhzP = BaseIp + "brCtr/kjhzP";
    // 我的VR场景内的照片列表
    public static final String image_kjhz_kjhzPD = BaseIp + "brCtr/kjhzPD";
    // 删除VR场景内的照片
    public static final String image_kjhz_deletekjhzP = BaseIp + "brCtr/deletekjhzP";

    // vr获取场景
    public static final String image_3D_getImage = BaseIp + "qbb_3D/addUserScene_3D";
    // 2D场景
    public static final String image_2D_getImage = BaseIp + "qbb_2D/addUserScene_2D";
    // 2D遮挡场景
    public static final String image_2D_zhedang_getImage = BaseIp + "qbb_2D/addUserScene_2DZD";
    //2场景添加到我的VR或同步我的VR
    public static final String image_3D_update_getImage = BaseIp + "dmklCtr/addUserScene_2D";
    //添加模型到我的VR
    public static final String image_3D_add_dmklCtr = BaseIp + "dmklCtr/insertPicture_3D";

    // 获取场景
    public static final String selectDMKL_3D = BaseIp + "dmklCtr/selectDMKL_3D";
    // 获取场景
    public static final String image_3D_pop_selectScene2DByCategory = BaseIp + "qbb_3D/selectScene3DByCategory";
    // 获取场景
    public static final String image_3D_pop_get_scene = BaseIp + "qbb_3D/get_scene";
    // 添加涂料到我的VR
    public static final String image_3D_add = BaseIp + "qbb_3D/insertPicture_3D";
    //修改VR名称
    public static final String image_3D_update = BaseIp + "qbb_3D/updatePicture_3DName";
    //删除VR
    public static final String delete_3d = BaseIp + "qbb_3D/deletePicture_3D";
    // 获取VR栏目
    public static final String find_3d_list = BaseIp + "qbb_3D/selectPicture_3D";
    //预加载接口
    public static final String start_app = BaseIp + "qpCtr/helloPagePassToken";
    //跳转新页面地址
    public static final String user_xieyi_html = BaseIp+"aboutus/UserAgreement.html";
    /**
     * Ends in .html, so it names a page file under the same base rather than a controller-style
     * action path. Like the agreement page just above, it follows BaseIp and moves whenever the
     * base changes.
     */
    public static final String user_yinsi_html = BaseIp+"aboutus/UserPrivacyPolicy.html";
    //新增获取2D场景列表
    public static final String image_2D_pop_selectScene2DByCategory = BaseIp+"qbb_2D/selectScene2DByCategory";
    //获取2D场景下面的物料
    public static final String image_2D_pop_selectMaterial2DByScene= BaseIp+"qbb_2D/selectMaterial2DByScene";


    /**
     * Starts the video/ group: each constant is BaseIp plus video/ and an action name. This one
     * resolves to …/app_ai/video/list.
     */
    public static final String video_list = BaseIp+"video/list";
    /**
     * Same video/ segment as video_list, with detail as the action.
     */
    public static final String video_detail = BaseIp+"video/detail";
    /**
     * Action name category_list, under video/ like the entries around it.
     */
    public static final String video_category_list = BaseIp+"video/category_list";
    /**
     * Action like under video/. The field name and the path word match here, unlike
     * community_click_zan further down.
     */
    public static final String video_like = BaseIp+"video/like";
    /**
     * Unlike its neighbours, this entry uses the applet/ segment rather than video/. Editing the
     * video/ prefix on the group would not move this one.
     */
    public static final String video_banner_list = BaseIp+"applet/banner_list";

    /**
     * Uses the qbb_2D/ segment shared with the 2D constants earlier, such as image_2D_add. The
     * action name is kept exactly as written, including its underscores.
     */
    public static final String qbb_2D_render_occlusion_scene = BaseIp+"qbb_2D/render_occlusion_scene";

    /**
     * Its controller segment main has no Ctr suffix, as in the groups that follow. The segment is
     * taken literally from the string, with no mapping applied in this class.
     */
    public static final String main_index = BaseIp+"main/index";

    // NFC
    public static final String nfc_banner = BaseIp + "nfc/detail";
    /**
     * Belongs with nfc_banner above; all six NFC constants share the nfc/ segment. Because each is
     * a separate literal, renaming that segment means editing every one of them.
     */
    public static final String nfc_code = BaseIp + "nfc/getcode";
    /**
     * Another nfc/ action, differing from its neighbours only in the word after the slash.
     */
    public static final String nfc_goods = BaseIp + "nfc/goods";
    /**
     * The path word isexist differs from the field name nfc_isexists. Code refers to the field
     * name, and only the string value is sent.
     */
    public static final String nfc_isexists = BaseIp + "nfc/isexist";
    /**
     * Path ends in writecode, while the field name is nfc_write. Search by path text, not field
     * name, when tracing this endpoint.
     */
    public static final String nfc_write = BaseIp + "nfc/writecode";
    /**
     * Its action writeid is a separate string from nfc_write's writecode. The two share nothing
     * beyond BaseIp and nfc/.
     */
    public static final String nfc_write_id = BaseIp + "nfc/writeid";

    // 学院
    public static final String college_detail = BaseIp + "college/detail";
    /**
     * Continues the college/ group started by college_detail. Its seven constants differ only in
     * the action name after college/.
     */
    public static final String college_index = BaseIp + "college/index";
    /**
     * Action practice_list under college/.
     */
    public static final String college_practice_list = BaseIp + "college/practice_list";
    /**
     * The longest action in the college/ group. selective_classify_detail is a distinct path from
     * selective_list below.
     */
    public static final String college_selective_classify_detail = BaseIp + "college/selective_classify_detail";
    /**
     * Shares the selective prefix with the entry above but names a list action, not a detail
     * action.
     */
    public static final String college_selective_list = BaseIp + "college/selective_list";
    /**
     * Action senior_list under college/.
     */
    public static final String college_senior_list = BaseIp + "college/senior_list";
    /**
     * Last of the seven college/ constants.
     */
    public static final String college_teacher_list = BaseIp + "college/teacher_list";

    //衣服系列
    // 衣服模型分类列表
    public static final String customize_product_category_list = BaseIp + "customize_product/category_list";
    // 衣服模型列表
    public static final String customize_product_list = BaseIp + "customize_product/list";
    // 优质商品-版型列表
    public static final String customize_product_render = BaseIp + "customize_product/render";
    // 优质商品-面料列表
    public static final String customize_product_fabric_list = BaseIp + "customize_product/fabric_list";

    //申报单
    public static final String declaration_form = BaseIp+"declaration_form";
    //申报单登陆
    public static final String declaration_form_login = BaseIp+"declaration_form/login";
    //申报单提交
    public static final String declaration_form_commit = BaseIp+"declaration_form/commit";

    //衣服工具
    // 衣服工具 - 走秀大赛款式列表
    public static final String customize_tool_style_list= BaseIp+"customize_tool/style_list";
    //衣服工具 - 走秀大赛款式模板
    public static final String customize_tool_model_list= BaseIp+"customize_tool/model_list";
    //衣服工具 - 模板推荐版型
    public static final String customize_tool_mode_list= BaseIp+"customize_tool/mode_list";
    //衣服工具复杂下单 - 定制商品
    public static final String customize_tool_product_list= BaseIp+"customize_tool/product_list";
    //衣服工具复杂下单 - 定制商品详情
    public static final String customize_tool_product_detail= BaseIp+"customize_tool/product_detail";
    //衣服工具复杂下单 - 选择安装工艺
    public static final String customize_tool_installation_list= BaseIp+"customize_tool/installation_list";
    //衣服工具复杂下单 - 选择复杂版型
    public static final String customize_tool_complex_list= BaseIp+"customize_tool/complex_list";
    //衣服工具复杂下单 - 获取衣服加工价格
    public static final String customize_tool_get_price= BaseIp+"customize_tool/get_price";
    //衣服工具复杂下单 - 获取加工总价格
    public static final String customize_tool_get_price_list= BaseIp+"customize_tool/get_price_list";
    // 衣服工具复杂下单 - 下单
    public static final String customize_tool_order_add= BaseIp+"customize_tool_order/add";
    //衣服工具 - 会员等级
    public static final String customize_tool_level_list= BaseIp+"customize_tool_level/list";
    //衣服工具 - 会员等级信息
    public static final String customize_tool_level_list_detail= BaseIp+"customize_tool_level/list_detail";
    //衣服工具 - 会员等级明细
    public static final String customize_tool_level_money_detail= BaseIp+"customize_tool_level/money_detail";
    //衣服工具 - 衣服工坊列表
    public static final String customize_tool_shop_list= BaseIp+"customize_tool_shop/list";
    //衣服工具 - 衣服工坊详情
    public static final String customize_tool_shop_detail= BaseIp+"customize_tool_shop/detail";
    //衣服工具 - 衣服工坊商品评价
    public static final String customize_tool_shop_commit= BaseIp+"customize_tool_shop/commit";
    //衣服工具 - 衣服工坊商品评价列表
    public static final String customize_tool_shop_commit_list= BaseIp+"customize_tool_shop/commit_list";
    //衣服工具 - 商品再定制
    public static final String customize_tool_shop_commit_resale= BaseIp+"customize_tool_shop/commit_resale";
    //衣服工具 - 获取优惠券
    public static final String customize_tool_order_get_coupon_price= BaseIp+"customize_tool_order/get_coupon_price";
    //衣服工具 - 应付尾款
    public static final String customize_tool_order_get_price= BaseIp+"customize_tool_order/get_price";
    //衣服工具 - 支付尾款
    public static final String customize_tool_order_supplement= BaseIp+"customize_tool_order/supplement";
    //衣服工具 - 衣服订单列表
    public static final String customize_tool_order_list= BaseIp+"customize_tool_order/list";
    //衣服工具 - 申请退款
    public static final String customize_tool_order_refund= BaseIp+"customize_tool_order/refund";
    //衣服工具 - 删除独一无二商品
    public static final String customize_tool_shop_del= BaseIp+"customize_tool_shop/del";
    //衣服工具 - 库存列表
    public static final String customize_tool_shop_inventory= BaseIp+"customize_tool_shop/inventory";



    //小程序
    // 案例
    public static final String case_category_list = BaseIp + "case/category_list";
    /**
     * Completes the case/ group together with case_category_list above.
     */
    public static final String case_detail = BaseIp + "case/detail";
    /**
     * Third case/ action. The three case/ paths differ only in the final word.
     */
    public static final String case_list = BaseIp + "case/list";

    /**
     * Opens the community/ constants, which run down to community_update. community_img_upload in
     * the middle points to file/upload instead, the same string as file_upload near the top.
     */
    public static final String community_add = BaseIp + "community/add";
    // 社区banner列表
    public static final String community_banner_list = BaseIp + "community/banner";
    /**
     * Action category_list under community/. The same action name also appears under video/, case/
     * and other segments, so the segment decides which one is meant.
     */
    public static final String community_category_list = BaseIp + "community/category_list";
    /**
     * The field name says zan, but the path word is like. Only the string value is sent.
     */
    public static final String community_click_zan = BaseIp + "community/like";
    /**
     * Action del under community/.
     */
    public static final String community_del = BaseIp + "community/del";
    /**
     * Action detail under community/.
     */
    public static final String community_detail = BaseIp + "community/detail";
    // 社区图片上传
    public static final String community_img_upload = BaseIp + "file/upload";
    /**
     * Action list under community/.
     */
    public static final String community_list = BaseIp + "community/list";
    /**
     * Last community/ entry. community_add and community_update are separate actions.
     */
    public static final String community_update = BaseIp + "community/update";
    /**
     * Uses the qbbUserCollectionCtr controller, as collect_list in the user section does. Each of
     * the three collection paths is its own literal and must be edited separately.
     */
    public static final String collect_add = BaseIp + "qbbUserCollectionCtr/commitQbbUserCollection";
    /**
     * Same controller as collect_add, with a different action name.
     */
    public static final String collect_del = BaseIp + "qbbUserCollectionCtr/deleteQbbUserCollection";
    /**
     * Starts the two-entry dress/ pair.
     */
    public static final String dress_detail = BaseIp + "dress/detail";
    /**
     * Second dress/ entry, with the action head.
     */
    public static final String dress_head = BaseIp + "dress/head";
    // 搭配生成 - 删除搭配
    public static final String collocation_make_del_scheme = BaseIp+"collocation_make/del_scheme";

    /**
     * Of the five collocation_make/ entries, this is the only one whose action name does not
     * contain scheme.
     */
    public static final String collocation_make_list = BaseIp+"collocation_make/list";
    // 搭配生成 - 保存方案
    public static final String collocation_make_save_scheme = BaseIp+"collocation_make/save_scheme";
    // 搭配生成 - 我的方案列表
    public static final String collocation_make_scheme_list = BaseIp+"collocation_make/scheme_list";
    // 搭配生成 - 更新方案
    public static final String collocation_make_update_scheme = BaseIp+"collocation_make/update_scheme";
    // 获取相册分类
    public static final String photo_cover_list = BaseIp+"photo/cover_list";
    // 创建相册
    public static final String photo_add = BaseIp+"photo/add";

    /**
     * Shares the photo/ segment with photo_add above and the entries that follow.
     */
    public static final String photo_list = BaseIp+"photo/list";

    /**
     * The field is spelled photo_dateil while its path reads photo/detail. Refer to it by the
     * field name exactly as written.
     */
    public static final String photo_dateil = BaseIp+"photo/detail";
    // 删除相册
    public static final String photo_del = BaseIp+"photo/del";
    // 更新相册
    public static final String photo_update = BaseIp+"photo/update";
    // 相册生成成衣 - 获取列表
    public static final String photo_build_page = BaseIp+"photo/build_page";


    /**
     * Starts the sample/ pair.
     */
    public static final String sample_detail = BaseIp+"sample/detail";
    /**
     * Action list under sample/.
     */
    public static final String sample_list = BaseIp+"sample/list";

    /**
     * Starts the chat/ group of three. record, response and userwords are separate actions that
     * share only the prefix.
     */
    public static final String chat_record = BaseIp+"chat/record";
    /**
     * Action response under chat/.
     */
    public static final String chat_response = BaseIp+"chat/response";
    /**
     * Action userwords under chat/.
     */
    public static final String chat_userwords = BaseIp+"chat/userwords";

    // 百布懂专家 - AI问题列表
    public static final String ai_keyword_list = BaseIp + "ai/keyword_list";
    // 百布懂专家 - AI成衣效果图（图生图）
    public static final String ai_img2img = BaseIp + "ai/img2img";
    // 百布懂专家 - AI智能抠图（图像分割）
    public static final String ai_img2img_mask = BaseIp + "ai/img2img_mask";
    // 百布懂专家 - AI算法列表
    public static final String ai_algorithm_list = BaseIp + "ai/algorithm_list";
    // 百布懂专家 - AI历史记录列表
    public static final String ai_record_list = BaseIp + "ai/record_list";
    // 百布懂专家 - AI比例列表
    public static final String ai_scale_list = BaseIp + "ai/scale_list";
    // 百布懂专家 - AI方案列表
    public static final String ai_scheme_list = BaseIp + "ai/scheme_list";
    // 百布懂专家 - AI计划保存
    public static final String ai_scheme_save = BaseIp + "ai/scheme_save";
    // 百布懂专家 - AI计划删除
    public static final String ai_del_scene = BaseIp + "ai/scheme_del";
    // 百布懂专家 - AI文字生成图片（文生图）
    public static final String ai_text2img = BaseIp + "ai/text2img";
    // 百布懂专家 - AI图片放大（图片高清化）
    public static final String ai_zoom = BaseIp + "ai/zoom";

    //AI默认分类详情列表
    public static final String ai_material_list= BaseIp+"ai_material/list";

    //AI自定义分类添加
    public static final String ai_material_add =  BaseIp+"ai_material/add";
    //AI自定义分类删除
    public static final String ai_material_del =  BaseIp+"ai_material/del";
    //AI自定义分类修改
    public static final String ai_material_update =  BaseIp+"ai_material/update";
    //AI自定义分类排序
    public static final String ai_material_category_sort= BaseIp+"ai_material_category/sort";

    // AI自定义分类添加
    public static final String ai_material_category_add= BaseIp + "ai_material_category/add";
    // AI自定义分类删除
    public static final String ai_material_category_del= BaseIp + "ai_material_category/del";
    // AI自定义分类修改
    public static final String ai_material_category_update= BaseIp + "ai_material_category/update";
    // AI自定义分类列表
    public static final String ai_material_category_list= BaseIp + "ai_material_category/list";
//    智能抠图
    public static final String ai_material_remove_background= BaseIp + "ai_material/remove_background";

//    AI对话列表
    public static final String ai_chat_record_list= BaseIp + "ai_chat/record_list";

//    AI查询会话消息
    public static final String ai_chat_record_detail= BaseIp + "ai_chat/record_detail";

//    AI对话 - 会话列表
    public static final String ai_chat_type_list= BaseIp + "ai_chat/type_list";
//     AI个人中心 - 基本数据
    public static final String ai_personal_center_statistic= BaseIp + "ai_personal_center/statistic";

    // 小设计师-收益
    public static final String designer_wallet= BaseIp + "designer/wallet";
    // 小设计师-大赛列表
    public static final String activity_list= BaseIp + "activity/list";
    // 小设计师-生成结果列表
    public static final String activity_detail= BaseIp + "activity/detail";
    // 小设计师-小设计师生成列表
    public static final String designer_result_list= BaseIp + "designer/result_list";
    // 小设计师-小设计师生成列表
    public static final String designer_result= BaseIp + "designer/result";
//    支付
    public static final String designer_payment= BaseIp + "designer/payment";
//    历史展示
    public static final String designer_list= BaseIp + "designer/list";
//    余额流水
    public static final String designer_wallet_record_list= BaseIp + "designer/wallet_record_list";
//    色彩库
    public static final String color_result= BaseIp + "color/result";
//    色彩库 - 颜色列表
    public static final String color_result_list= BaseIp + "color/result_list";
//    色彩库 - 考试结果
    public static final String color_result_img= BaseIp + "color/result_img";
//    色彩库 - 服装推荐
    public static final String color_goods= BaseIp + "color/goods";

//    小程序获取二维码列表
    public static final String  js_qrcode_list= BaseIp + "js/qrcode_list";

    //    积分商品
    public static final String  fraction_goods_list= BaseIp + "fraction_goods/list";
    /**
     * Sits in the fraction_goods/ group started by fraction_goods_list just above.
     */
    public static final String  fraction_goods_category_list= BaseIp + "fraction_goods/category_list";
    /**
     * Action detail under fraction_goods/.
     */
    public static final String  fraction_goods_detail= BaseIp + "fraction_goods/detail";
    /**
     * Action exchange under fraction_goods/. exchange_record_list below is a different path.
     */
    public static final String  fraction_goods_exchange= BaseIp + "fraction_goods/exchange";
    /**
     * This and the next constant differ only in the word before record_list, so a one-word slip
     * when editing points to the other list.
     */
    public static final String  fraction_goods_fraction_record_list= BaseIp + "fraction_goods/fraction_record_list";
    /**
     * Last of the six fraction_goods/ constants.
     */
    public static final String  fraction_goods_exchange_record_list= BaseIp + "fraction_goods/exchange_record_list";

    //获取优惠券列表
    public static final String  coupon_list= BaseIp + "coupon/list";
//    获取优惠券商场列表
    public static final String  coupon_mallDetails_list= BaseIp + "QbbDiscountCouponCtr/findQbbDiscountCoupon";
//    优惠券领取
    public static final String  coupon_mallDetails_get= BaseIp + "QbbUserDiscountCouponCtr/commitUserQbbDiscountCoupon";
//    优惠券列表
    public static final String  coupon_order_list= BaseIp + "QbbUserDiscountCouponCtr/findUserDiscountCoupon";

    /**
     * Uses the qmoCtr controller, like the order and balance paths near the top, rather than the
     * user_wallet/ group below.
     */
    public static final String wallet_ye_detail = BaseIp + "qmoCtr/YEfindOrder";
    /**
     * Starts the render/ pair. The action name begins with a digit, and the value is used
     * verbatim.
     */
    public static final String render_3d_all = BaseIp + "render/3d_all";
    /**
     * Second render/ action, also used verbatim.
     */
    public static final String render_2d_blend = BaseIp + "render/2d_blend";

    // 用户钱包
    public static final String user_wallet_detail = BaseIp + "user_wallet/detail";
    /**
     * Belongs to the user_wallet/ group with user_wallet_detail above.
     */
    public static final String user_wallet_pay = BaseIp + "user_wallet/pay";
    /**
     * Last user_wallet/ entry. Its action name, record_list, also appears under designer/ as
     * wallet_record_list, but the two paths differ.
     */
    public static final String user_wallet_record_list = BaseIp + "user_wallet/record_list";

    //填写申报单
    public static final String declaration_login = BaseIp+"declaration_login";
    /**
     * Opens the product/ group of six constants. category_list and category_top_list below are
     * separate actions.
     */
    public static final String product_category_list = BaseIp+"product/category_list";
    /**
     * Differs from product_category_list only by _top in the action name.
     */
    public static final String product_category_top_list = BaseIp+"product/category_top_list";
    /**
     * Action list under product/.
     */
    public static final String product_list = BaseIp+"product/list";
    /**
     * Action detail under product/.
     */
    public static final String product_detail = BaseIp+"product/detail";
    /**
     * Action comparison under product/.
     */
    public static final String product_comparison = BaseIp+"product/comparison";
    /**
     * Last product/ entry. Its action name is get_price_resale.
     */
    public static final String product_get_price_resale = BaseIp+"product/get_price_resale";

    //营地
    // 活动报名
    public static final String activity_commit =  BaseIp + "activity/commit";
    /**
     * The only advantage/ constant. It sits next to activity_commit by placement alone, not by
     * path.
     */
    public static final String advantage_detail =  BaseIp + "advantage/detail";

    // 通过uid创建房间
    public static final String audio_created_room =  BaseIp + "audio/created_room";
    // 查询用户信息
    public static final String audio_usr_info =  BaseIp + "audio/usr_info";
    // 在线客服列表
    public static final String audio_get_customer =  BaseIp + "audio/online_customer";
    // 客服关闭音视频
    public static final String audio_close_room =  BaseIp + "audio/close_room";

//    小程序列表
    public static final String vr_href_category_list =  BaseIp + "vr_href/category_list";
    /**
     * Action list under vr_href/, paired with vr_href_category_list above.
     */
    public static final String vr_href_list =  BaseIp + "vr_href/list";
//小程序页面
    public static final String vr_exhibition_list =  BaseIp + "vr_exhibition/list";
    /**
     * Pairs with vr_exhibition_list above under the vr_exhibition/ segment.
     */
    public static final String vr_exhibition_detail =  BaseIp + "vr_exhibition/detail";

    //    AI百科列表分类
    public static final String article_category_list =  BaseIp + "article/category_list";
    //    AI百科列表
    public static final String article_list =  BaseIp + "article/list";
    //    AI百科收藏
    public static final String article_replace =  BaseIp + "article/replace";

}
