/*
 * Mutable request holder in which every field except module_type and the two prompt strings starts
 * with a default: one output image, 20 steps, a cfg_scale of 7 and an empty nested
 * AiGenerateImage. Callers fill it through setters, and they reach the nested image settings
 * through getImg_info and edit them in place.
 */
package com.mall.entity;

public class AiRequestEntity {
    private Integer module_type;

    public Integer getModule_type() {
        return module_type;
    }

    public void setModule_type(Integer module_type) {
        this.module_type = module_type;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    private String prompt_text;

    public String getNegative_prompt_text() {
        return negative_prompt_text;
    }

    public void setNegative_prompt_text(String negative_prompt_text) {
        this.negative_prompt_text = negative_prompt_text;
    }

    private String negative_prompt_text;

    public int getImg_out_number() {
        return img_out_number;
    }

    public void setImg_out_number(int img_out_number) {
        this.img_out_number = img_out_number;
    }

    /**
     * Defaults to 1 when the setter is never called; as a primitive it can never be null, unlike
     * module_type.
     */
    private int img_out_number = 1;

    public String getImg_out_scale() {
        return img_out_scale;
    }

    public void setImg_out_scale(String img_out_scale) {
        this.img_out_scale = img_out_scale;
    }

    private String img_out_scale;
    /**
     * Starts at 20; the int setter stores any value given, including zero or negatives.
     */
    private int steps = 20;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getCfg_scale() {
        return cfg_scale;
    }

    public void setCfg_scale(float cfg_scale) {
        this.cfg_scale = cfg_scale;
    }

    /**
     * Float default of 7, stored as 7.0f.
     */
    private float cfg_scale = 7;

    public AiGenerateImage getImg_info() {
        return img_info;
    }

    public void setImg_info(AiGenerateImage img_info) {
        this.img_info = img_info;
    }

    /**
     * Built eagerly, so getImg_info returns a usable object and callers can set reference_img and
     * the other image fields without a null check, unless setImg_info was given null.
     */
    private AiGenerateImage img_info = new AiGenerateImage();

    /**
     * A non-static inner class, so each instance is tied to an enclosing AiRequestEntity; outside
     * code creates one with request.new AiGenerateImage().
     */
    public class AiGenerateImage {

        private String reference_img;

        public String getReference_img() {
            return reference_img;
        }

        public void setReference_img(String reference_img) {
            this.reference_img = reference_img;
        }

        public float getSimilarity() {
            return similarity;
        }

        public void setSimilarity(float similarity) {
            this.similarity = similarity;
        }

        /**
         * Stays 0.0 until set.
         */
        private float similarity;

        public String getAlgorithm() {
            return algorithm;
        }

        public void setAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        private String algorithm;

        public String getMask_img() {
            return mask_img;
        }

        public void setMask_img(String mask_img) {
            this.mask_img = mask_img;
        }

        //重绘局部
        private String mask_img;

        public String getControl_net_img() {
            return control_net_img;
        }

        public void setControl_net_img(String control_net_img) {
            this.control_net_img = control_net_img;
        }

        private String control_net_img;
    }
}
