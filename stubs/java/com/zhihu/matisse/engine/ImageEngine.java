// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): the image loader handed to the picker.
// This stand-in's picker is the system's own (see SelectionCreator), which draws its own thumbnails,
// so the engine is only accepted and no loading method is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
