// Stand-in for the app's server: AI image paths (keyword, algorithm and scale choices, generation and
// its records, image-to-image with a mask, enlarging). The pictures come from AiRenderer.
package com.mall.server;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AiHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("ai/keyword_list", AiHandlers::keywordList);
        routes.put("ai/algorithm_list", AiHandlers::algorithmList);
        routes.put("ai/scale_list", AiHandlers::scaleList);
        routes.put("ai/generate", AiHandlers::generate);
        routes.put("ai/record_list", AiHandlers::recordList);
        routes.put("ai/img2img_mask", AiHandlers::img2imgMask);
        routes.put("ai/zoom", AiHandlers::zoom);
    }

    /** module_type -> that module's keyword groups (AiKeywordListEntity). */
    static Reply keywordList(Call call) throws IOException {
        call.user();
        int module = call.intParam("module_type", 0);
        List<Object> groups = new ArrayList<>();
        for (MallData.KeywordGroup group : call.data().ai.keywords) {
            if (group.module_type != module) {
                continue;
            }
            List<Object> words = new ArrayList<>();
            for (String word : group.list) {
                words.add(Reply.obj("title", word));
            }
            groups.add(Reply.obj("title", group.title, "required_check", group.required_check, "list", words));
        }
        return Reply.ok("查询成功", groups);
    }

    /** The algorithms a reference picture can be read with (AiAlgorithmListEntity). */
    static Reply algorithmList(Call call) {
        call.user();
        return Reply.ok("查询成功", call.data().ai.algorithms);
    }

    /** The proportions "W:H" a picture can be made in (AiAlgorithmListEntity). */
    static Reply scaleList(Call call) {
        call.user();
        return Reply.ok("查询成功", call.data().ai.scales);
    }

    /**
     * AiRequestEntity (or prompt_text, module_type and img_info with reference_img and mask_img) ->
     * img_out_number pictures (AiImageEntity, their URLs), kept as a record of the module; each
     * picture takes one of the user's remaining renders.
     */
    static Reply generate(Call call) throws IOException {
        MallData.User user = call.user();
        String prompt = call.param("prompt_text");
        if (prompt == null || prompt.trim().isEmpty()) {
            return Reply.error("1", "请输入提示词");
        }
        int count = Math.max(1, call.intParam("img_out_number", 1));
        Map<?, ?> info = call.body().get("img_info") instanceof Map ? (Map<?, ?>) call.body().get("img_info") : Collections.emptyMap();
        BufferedImage reference = AiRenderer.decode(text(info.get("reference_img")));
        BufferedImage mask = AiRenderer.decode(text(info.get("mask_img")));
        float similarity = info.get("similarity") instanceof Number ? ((Number) info.get("similarity")).floatValue() : 0;
        // Inside a mask the prompt redraws most of the picture; otherwise the similarity keeps that
        // share of the reference.
        float strength = mask != null ? 0.7f : similarity > 0 ? 1 - similarity : 0.35f;
        takeRenders(user, count);

        MallData.Record record = new MallData.Record();
        record.userid = user.userid;
        record.module_type = call.intParam("module_type", 0);
        record.request_title = prompt;
        record.created_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<String> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BufferedImage image = AiRenderer.render(prompt, i, reference, mask, strength, call.param("img_out_scale"));
            String path = "files/ai-" + UUID.randomUUID().toString().replace("-", "") + ".png";
            call.data().uploads.put(path.substring("files/".length()), AiRenderer.encode(image, "png"));
            record.img_list.add(path);
            images.add(call.url(path));
        }
        synchronized (call.data().ai.records) {
            call.data().ai.records.add(0, record);
        }
        return Reply.ok("生成成功", Reply.obj("images", images));
    }

    /** page, limit, module_type -> the user's records of that module, newest first (AiRecordListEntity). */
    static Reply recordList(Call call) throws IOException {
        MallData.User user = call.user();
        int module = call.intParam("module_type", 0);
        List<MallData.Record> mine = new ArrayList<>();
        synchronized (call.data().ai.records) {
            for (MallData.Record record : call.data().ai.records) {
                if (record.userid == user.userid && record.module_type == module) {
                    mine.add(record);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Record record : call.page().slice(mine)) {
            List<String> urls = new ArrayList<>();
            for (String path : record.img_list) {
                urls.add(call.url(path));
            }
            list.add(Reply.obj("request_title", record.request_title, "created_time", record.created_time, "img_list", urls));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", list));
    }

    /**
     * init_images (the base picture, base64), mask, control_net, prompt_text -> the base redrawn
     * inside the mask, as base64 PNG (AiImageEntity); it takes one of the user's remaining renders.
     */
    static Reply img2imgMask(Call call) throws IOException {
        MallData.User user = call.user();
        String prompt = call.param("prompt_text");
        if (prompt == null || prompt.trim().isEmpty()) {
            return Reply.error("1", "请输入内容");
        }
        Object bases = call.body().get("init_images");
        String base = bases instanceof List && !((List<?>) bases).isEmpty() ? text(((List<?>) bases).get(0)) : null;
        BufferedImage reference = AiRenderer.decode(base);
        BufferedImage mask = AiRenderer.decode(call.param("mask"));
        takeRenders(user, 1);
        BufferedImage image = AiRenderer.render(prompt, 0, reference, mask, 0.7f, null);
        String png = java.util.Base64.getEncoder().encodeToString(AiRenderer.encode(image, "png"));
        return Reply.ok("生成成功", Reply.obj("images", Collections.singletonList(png)));
    }

    /** reference_img (base64) -> the picture enlarged twice, as base64 JPEG (AiImageZoomEntity). */
    static Reply zoom(Call call) throws IOException {
        call.user();
        BufferedImage image = AiRenderer.decode(call.param("reference_img"));
        if (image == null) {
            return Reply.error("1", "请先选择图片");
        }
        return Reply.ok("放大成功", java.util.Base64.getEncoder().encodeToString(AiRenderer.encode(AiRenderer.zoom(image), "jpg")));
    }

    /** Answers an error when the user has fewer than count renders left; otherwise takes them. */
    private static void takeRenders(MallData.User user, int count) {
        synchronized (user) {
            if (user.surplus_render_quantity < count) {
                throw new Reply.Fail(Reply.error("1", "渲染剩余次数不足（剩余 " + user.surplus_render_quantity + " 张）"));
            }
            user.surplus_render_quantity -= count;
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
