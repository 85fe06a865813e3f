// Stand-in for io.victoralbertos.jolyglot.GsonSpeaker (Jolyglot, not served by any registry):
// the JSON converter RxCache writes its records with, on Gson.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonSpeaker {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
