package com.mall.ai;

import com.google.gson.Gson;
import com.mall.server.MallData;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** Puts the server stand-in's library (materials, schemes, 3D scenes) back as the data file seeds it. */
public final class SeededLibrary {
    private SeededLibrary() {
    }

    public static MallData.Library restore() throws Exception {
        try (Reader reader = new InputStreamReader(MallData.class.getResourceAsStream("/mall-server-data.json"), StandardCharsets.UTF_8)) {
            MallData.Library library = new Gson().fromJson(reader, MallData.class).library;
            TestServer.get().data().library = library;
            return library;
        }
    }
}
