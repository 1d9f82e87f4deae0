/*
 * Holds a panorama configuration that Gson reads from JSON. The root wraps one PanoramaBean, which
 * holds an id and four nested objects for input, hotspots, transition and control settings. Gson
 * fills the fields by reflection: it matches keys that start with a hyphen through @SerializedName
 * and matches the nested object keys by their plain field names. Every leaf value is kept as a
 * String, so whoever reads a number or flag has to parse it. Keys missing from the JSON leave the
 * matching field, or a whole nested object, null, so readers should null-check each level before
 * going down.
 */
package com.mall.model;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the JSON tree: the document needs a top-level key panorama holding an object, and if
 * that key is absent getPanorama returns null after parsing.
 */
public class VREntity {

    private PanoramaBean panorama;

    public PanoramaBean getPanorama() {
        return panorama;
    }

    public void setPanorama(PanoramaBean panorama) {
        this.panorama = panorama;
    }

    /**
     * Body of the panorama object: its id comes from a hyphen-prefixed key, while input, hotspots,
     * transition and control are nested objects whose keys have no hyphen and so need no
     * annotation.
     */
    public static class PanoramaBean {

        /**
         * A hyphen cannot appear in a Java identifier, so the annotation is the only way Gson can
         * bind this key; renaming the field is harmless, but changing the annotation string breaks
         * the mapping.
         */
        @SerializedName("-id")
        private String id;
        /**
         * Each nested section is optional in the JSON; a missing section leaves its field null
         * rather than holding an empty bean.
         */
        private InputBean input;
        private HotspotsBean hotspots;
        private TransitionBean transition;
        private ControlBean control;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Getters and setters pass the reference through without copying or checking it, so a
         * caller that changes a returned bean changes this panorama as well.
         */
        public InputBean getInput() {
            return input;
        }

        public void setInput(InputBean input) {
            this.input = input;
        }

        public HotspotsBean getHotspots() {
            return hotspots;
        }

        public void setHotspots(HotspotsBean hotspots) {
            this.hotspots = hotspots;
        }

        public TransitionBean getTransition() {
            return transition;
        }

        public void setTransition(TransitionBean transition) {
            this.transition = transition;
        }

        public ControlBean getControl() {
            return control;
        }

        public void setControl(ControlBean control) {
            this.control = control;
        }

        /**
         * Input settings: the tile URLs are six separate fields numbered 0 to 5, not an array, so
         * code that walks them must call the six getters one by one, and any index missing from
         * the JSON stays null.
         */
        public static class InputBean {

            /**
             * Size and scale stay strings even when the JSON holds numbers, because Gson's String
             * adapter keeps a number's text (512 becomes "512"); callers parse them and must
             * handle null or NumberFormatException.
             */
            @SerializedName("-tilesize")
            private String tilesize;
            /**
             * Leveling pitch and roll are also read as text; a caller converting them to float
             * must allow for null when the keys are absent.
             */
            @SerializedName("-levelingpitch")
            private String levelingpitch;
            @SerializedName("-levelingroll")
            private String levelingroll;
            /**
             * Each tile key carries the same digit as its field (-tile3url fills tile3url), so
             * keep the numbering in step if a tile field is added or renamed.
             */
            @SerializedName("-tile0url")
            private String tile0url;
            @SerializedName("-tile1url")
            private String tile1url;
            @SerializedName("-tile2url")
            private String tile2url;
            @SerializedName("-tile3url")
            private String tile3url;
            @SerializedName("-tile4url")
            private String tile4url;
            @SerializedName("-tile5url")
            private String tile5url;
            /**
             * tilescale sits after the tile URLs, but field order has no effect because Gson
             * matches by key, not by position.
             */
            @SerializedName("-tilescale")
            private String tilescale;

            public String getTilesize() {
                return tilesize;
            }

            public void setTilesize(String tilesize) {
                this.tilesize = tilesize;
            }

            public String getLevelingpitch() {
                return levelingpitch;
            }

            public void setLevelingpitch(String levelingpitch) {
                this.levelingpitch = levelingpitch;
            }

            public String getLevelingroll() {
                return levelingroll;
            }

            public void setLevelingroll(String levelingroll) {
                this.levelingroll = levelingroll;
            }

            public String getTile0url() {
                return tile0url;
            }

            public void setTile0url(String tile0url) {
                this.tile0url = tile0url;
            }

            public String getTile1url() {
                return tile1url;
            }

            public void setTile1url(String tile1url) {
                this.tile1url = tile1url;
            }

            public String getTile2url() {
                return tile2url;
            }

            public void setTile2url(String tile2url) {
                this.tile2url = tile2url;
            }

            public String getTile3url() {
                return tile3url;
            }

            public void setTile3url(String tile3url) {
                this.tile3url = tile3url;
            }

            public String getTile4url() {
                return tile4url;
            }

            public void setTile4url(String tile4url) {
                this.tile4url = tile4url;
            }

            public String getTile5url() {
                return tile5url;
            }

            public void setTile5url(String tile5url) {
                this.tile5url = tile5url;
            }

            public String getTilescale() {
                return tilescale;
            }

            public void setTilescale(String tilescale) {
                this.tilescale = tilescale;
            }
        }

        /**
         * Hotspot section: three hyphen-prefixed keys fill width, height and wordwrap, and the
         * plain key hotspot holds the nested hotspot object.
         */
        public static class HotspotsBean {

            @SerializedName("-width")
            private String width;
            @SerializedName("-height")
            private String height;
            @SerializedName("-wordwrap")
            private String wordwrap;
            /**
             * This is a single HotspotBean, not a list: the JSON must hold one object under
             * hotspot, and an array there makes Gson throw JsonSyntaxException because it expects
             * BEGIN_OBJECT.
             */
            private HotspotBean hotspot;

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWordwrap() {
                return wordwrap;
            }

            public void setWordwrap(String wordwrap) {
                this.wordwrap = wordwrap;
            }

            public HotspotBean getHotspot() {
                return hotspot;
            }

            public void setHotspot(HotspotBean hotspot) {
                this.hotspot = hotspot;
            }

            /**
             * Eight hyphen-keyed string fields for one hotspot; its id is kept apart from the
             * panorama id even though both use the key -id, because Gson matches each key only
             * inside the object it is reading.
             */
            public static class HotspotBean {

                @SerializedName("-url")
                private String url;
                @SerializedName("-target")
                private String target;
                @SerializedName("-skinid")
                private String skinid;
                @SerializedName("-id")
                private String id;
                /**
                 * pan and tilt arrive as text; if a key is missing the field is null, and
                 * Float.parseFloat(null) throws NullPointerException, so check before converting.
                 */
                @SerializedName("-pan")
                private String pan;
                @SerializedName("-tilt")
                private String tilt;
                @SerializedName("-description")
                private String description;
                @SerializedName("-title")
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getSkinid() {
                    return skinid;
                }

                public void setSkinid(String skinid) {
                    this.skinid = skinid;
                }

                public String getPan() {
                    return pan;
                }

                public void setPan(String pan) {
                    this.pan = pan;
                }

                public String getTilt() {
                    return tilt;
                }

                public void setTilt(String tilt) {
                    this.tilt = tilt;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Transition settings, all kept as text: flags such as enabled are not turned into
         * booleans, so a check compares strings, and a JSON true read into this field becomes the
         * text "true".
         */
        public static class TransitionBean {

            @SerializedName("-enabled")
            private String enabled;
            @SerializedName("-type")
            private String type;
            @SerializedName("-softedge")
            private String softedge;
            @SerializedName("-zoomout")
            private String zoomout;
            @SerializedName("-zoomin")
            private String zoomin;
            /**
             * Each zoom entry maps one key to one field with no default, so an absent key reads as
             * null.
             */
            @SerializedName("-zoomfov")
            private String zoomfov;
            @SerializedName("-zoomspeed")
            private String zoomspeed;
            @SerializedName("-zoomoutpause")
            private String zoomoutpause;
            @SerializedName("-blendtime")
            private String blendtime;
            /**
             * blendcolor is stored exactly as written in the JSON; no colour parsing happens here.
             */
            @SerializedName("-blendcolor")
            private String blendcolor;

            public String getEnabled() {
                return enabled;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSoftedge() {
                return softedge;
            }

            public void setSoftedge(String softedge) {
                this.softedge = softedge;
            }

            public String getZoomout() {
                return zoomout;
            }

            public void setZoomout(String zoomout) {
                this.zoomout = zoomout;
            }

            public String getZoomin() {
                return zoomin;
            }

            public void setZoomin(String zoomin) {
                this.zoomin = zoomin;
            }

            public String getZoomfov() {
                return zoomfov;
            }

            public void setZoomfov(String zoomfov) {
                this.zoomfov = zoomfov;
            }

            public String getZoomspeed() {
                return zoomspeed;
            }

            public void setZoomspeed(String zoomspeed) {
                this.zoomspeed = zoomspeed;
            }

            public String getZoomoutpause() {
                return zoomoutpause;
            }

            public void setZoomoutpause(String zoomoutpause) {
                this.zoomoutpause = zoomoutpause;
            }

            public String getBlendtime() {
                return blendtime;
            }

            public void setBlendtime(String blendtime) {
                this.blendtime = blendtime;
            }

            public String getBlendcolor() {
                return blendcolor;
            }

            public void setBlendcolor(String blendcolor) {
                this.blendcolor = blendcolor;
            }
        }

        /**
         * Control settings in fourteen hyphen-keyed string fields; like the other beans it has no
         * defaults and no validation, so each getter returns the raw JSON text, or null when the
         * key was absent.
         */
        public static class ControlBean {

            @SerializedName("-lockedmouse")
            private String lockedmouse;
            @SerializedName("-lockedkeyboard")
            private String lockedkeyboard;
            @SerializedName("-lockedwheel")
            private String lockedwheel;
            @SerializedName("-simulatemass")
            private String simulatemass;
            /**
             * speedwheel and sensitivity are kept as text like every other field; parse them where
             * they are used.
             */
            @SerializedName("-speedwheel")
            private String speedwheel;
            @SerializedName("-sensitivity")
            private String sensitivity;
            @SerializedName("-invertwheel")
            private String invertwheel;
            @SerializedName("-invertcontrol")
            private String invertcontrol;
            @SerializedName("-dblclickfullscreen")
            private String dblclickfullscreen;
            @SerializedName("-contextfullscreen")
            private String contextfullscreen;
            @SerializedName("-contextprojections")
            private String contextprojections;
            @SerializedName("-hideabout")
            private String hideabout;
            @SerializedName("-rubberband")
            private String rubberband;
            /**
             * lockedkeyboardzoom is a separate key from lockedkeyboard; Gson matches keys exactly,
             * so one never fills the other.
             */
            @SerializedName("-lockedkeyboardzoom")
            private String lockedkeyboardzoom;

            public String getLockedmouse() {
                return lockedmouse;
            }

            public void setLockedmouse(String lockedmouse) {
                this.lockedmouse = lockedmouse;
            }

            public String getLockedkeyboard() {
                return lockedkeyboard;
            }

            public void setLockedkeyboard(String lockedkeyboard) {
                this.lockedkeyboard = lockedkeyboard;
            }

            public String getLockedwheel() {
                return lockedwheel;
            }

            public void setLockedwheel(String lockedwheel) {
                this.lockedwheel = lockedwheel;
            }

            public String getSimulatemass() {
                return simulatemass;
            }

            public void setSimulatemass(String simulatemass) {
                this.simulatemass = simulatemass;
            }

            public String getSpeedwheel() {
                return speedwheel;
            }

            public void setSpeedwheel(String speedwheel) {
                this.speedwheel = speedwheel;
            }

            public String getSensitivity() {
                return sensitivity;
            }

            public void setSensitivity(String sensitivity) {
                this.sensitivity = sensitivity;
            }

            public String getInvertwheel() {
                return invertwheel;
            }

            public void setInvertwheel(String invertwheel) {
                this.invertwheel = invertwheel;
            }

            public String getInvertcontrol() {
                return invertcontrol;
            }

            public void setInvertcontrol(String invertcontrol) {
                this.invertcontrol = invertcontrol;
            }

            public String getDblclickfullscreen() {
                return dblclickfullscreen;
            }

            public void setDblclickfullscreen(String dblclickfullscreen) {
                this.dblclickfullscreen = dblclickfullscreen;
            }

            public String getContextfullscreen() {
                return contextfullscreen;
            }

            public void setContextfullscreen(String contextfullscreen) {
                this.contextfullscreen = contextfullscreen;
            }

            public String getContextprojections() {
                return contextprojections;
            }

            public void setContextprojections(String contextprojections) {
                this.contextprojections = contextprojections;
            }

            public String getHideabout() {
                return hideabout;
            }

            public void setHideabout(String hideabout) {
                this.hideabout = hideabout;
            }

            public String getRubberband() {
                return rubberband;
            }

            public void setRubberband(String rubberband) {
                this.rubberband = rubberband;
            }

            public String getLockedkeyboardzoom() {
                return lockedkeyboardzoom;
            }

            public void setLockedkeyboardzoom(String lockedkeyboardzoom) {
                this.lockedkeyboardzoom = lockedkeyboardzoom;
            }
        }
    }
}
