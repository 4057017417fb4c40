/*
 * Reads the phone and code fields when the sign-in button is tapped, trims them, and posts them to
 * the server's login path. On success the returned token is stored through LoginStatusUtil and the
 * screen closes. On failure or empty input a short toast is shown and the screen stays open.
 */
package com.zensadex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app980060.R;
import com.google.gson.reflect.TypeToken;
import com.zensadex.shoppingguide.network.ShopApi;
import com.zensadex.shoppingguide.util.common.LoginStatusUtil;

import java.util.Map;

/** Sign-in with a phone number and a code; the token the server returns is kept. */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText phone = findViewById(R.id.edt_login_phone);
        final EditText code = findViewById(R.id.edt_login_code);
        findViewById(R.id.btn_login).setOnClickListener(v ->
                login(phone.getText().toString().trim(), code.getText().toString().trim()));
        findViewById(R.id.linear_left_back).setOnClickListener(v -> finish());
    }

    private void login(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty()) {
            // An empty phone is reported first: with both fields empty, only the phone message
            // shows.
            toast(phone.isEmpty() ? R.string.login_phone_empty : R.string.login_code_empty);
            return;
        }
        // Both values go through ShopApi.encode before being joined into the phone=…&code=… form
        // body, and the answer is read as a string map.
        ShopApi.post("/login", "phone=" + ShopApi.encode(phone) + "&code=" + ShopApi.encode(code),
                new TypeToken<Map<String, String>>() { }.getType(), new ShopApi.Callback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        // The token is stored before finish, so it is already saved when this
                        // screen closes.
                        LoginStatusUtil.setToken(UserLoginActivity.this, result.get("token"));
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        toast(R.string.login_failed);
                    }
                });
    }

    private void toast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
