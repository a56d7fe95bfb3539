/*
 * Replacement for the identity verification service the face check calls (facecheck.network.APIService):
 * an outside service, answered plainly. It cannot compare faces; the score says how far the name and
 * ID number match a stored user's record (50 each), and the app's own rule decides what passes.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Collections;

final class FaceRoutes {

    private FaceRoutes() {
    }

    static void register(StubServer s) {
        s.route("face/person/verify", f -> {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(f.get("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) throw new Fail("人脸图片不能为空");
            String name = f.get("name");
            String idNo = f.get("id_card_number");
            JsonObject u = s.find("users", "idNo", idNo);
            if (u == null) u = s.find("users", "name", name);
            int score = 0;
            if (u != null && StubServer.str(u, "idNo").equals(idNo)) score += 50;
            if (u != null && StubServer.str(u, "name").equals(name)) score += 50;
            return Collections.singletonMap("score", score);
        });
    }
}
