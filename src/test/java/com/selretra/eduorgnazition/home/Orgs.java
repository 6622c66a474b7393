package com.selretra.eduorgnazition.home;

import com.selretra.eduorgnazition.ScreenTest;
import com.selretra.eduorgnazition.base.utils.SharedUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** A fresh organisation registered in the back end stand-in and logged in, as LoginActivity leaves it. */
class Orgs extends ScreenTest {
    static String logIn(String name) {
        String id = backEnd.newId();
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", id);
        org.put("userName", name + id);
        org.put("password", "secret");
        org.put("nickName", name + id);
        org.put("userPhotoHead", "");
        backEnd.store.orgs.put(id, org);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "orgId", id);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "nickname", name + id);
        return id;
    }
}
