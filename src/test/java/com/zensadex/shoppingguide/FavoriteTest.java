/*
 * Exercises the favorites tab at index 4 and the sign-in screen against the test server: the
 * signed-out layout and its login prompts, sign-in with the seeded phone and code, the counts of
 * all and of invalid favorites, manage mode with its select-invalid, select-all and delete
 * controls, and a refresh failing after the server stops. rows counts only the RecyclerView's
 * laid-out children, so the screen height set below decides how many rows the checks can see.
 */
package com.zensadex.shoppingguide;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app980060.R;
import com.zensadex.shoppingguide.page.index.aindex.IndexActivity;
import com.zensadex.shoppingguide.page.personal.login.UserLoginActivity;
import com.zensadex.shoppingguide.util.common.LoginStatusUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a screen tall enough to show every favorite. */
@Config(qualifiers = "w360dp-h1000dp")
public class FavoriteTest extends ShopTestBase {

    /**
     * Builds a fresh UserLoginActivity on each call, types the phone and code and taps login,
     * returning without waiting; callers then wait for isFinishing or read the toast.
     */
    private static UserLoginActivity signIn(String phone, String code) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs the seeded user in, then shows favorites again so that they load. */
    private static View signedInFavorites(IndexActivity activity) {
        UserLoginActivity login = signIn("13800000000", "2468");
        // The login screen finishing marks a successful sign-in.
        waitFor(login::isFinishing);
        openTab(activity, 0);
        View favorites = openTab(activity, 4);
        // Five is the seeded count, also checked as the total in the first test.
        waitFor(() -> rows(favorites).size() == 5);
        return favorites;
    }

    /**
     * Collects child views only, so a row scrolled off screen would be missing from the result.
     */
    private static List<View> rows(View favorites) {
        RecyclerView list = favorites.findViewById(R.id.swipe_target);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Titles come back in on-screen order, which the select-invalid check compares against.
     */
    private static List<String> checked(View favorites) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(favorites)) {
            if (((CheckBox) row.findViewById(R.id.checkbox_goods)).isChecked()) {
                titles.add(((TextView) row.findViewById(R.id.tv_goods_title)).getText().toString());
            }
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signInThenListManageAndDeleteTheInvalid() {
        IndexActivity activity = startIndex(new Intent(), false);
        View favorites = openTab(activity, 4);
        assertTrue(favorites.findViewById(R.id.linear_not_login).isShown());
        // getNextStartedActivity removes the intent it returns, so the null below shows that
        // showing the tab again while signed out starts nothing, while the login button does start
        // the screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        openTab(activity, 0);
        openTab(activity, 4);
        assertNull(shadowOf(activity).getNextStartedActivity());
        favorites.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signedInFavorites(activity);
        assertFalse(favorites.findViewById(R.id.linear_not_login).isShown());
        assertEquals("5", text(favorites, R.id.tv_collect_all_num));
        assertEquals("2", text(favorites, R.id.tv_collect_invalid_num));
        assertTrue(texts(favorites).contains("已失效"));
        assertFalse(favorites.findViewById(R.id.checkbox_collect_all).isShown());

        favorites.findViewById(R.id.linear_collect_manage).performClick();
        // An always-true waitFor serves as a pause so the UI work queued by the click runs before
        // the checks.
        waitFor(() -> true);
        assertEquals("完成", text(favorites, R.id.tv_collect_manage));
        assertTrue(rows(favorites).get(0).findViewById(R.id.checkbox_goods).isShown());
        // Selecting the invalid ones and deleting them removes two of five, leaving 3 in all and 0
        // invalid.
        favorites.findViewById(R.id.checkbox_collect_invalid).performClick();
        favorites.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> rows(favorites).size() == 3);
        assertEquals("3", text(favorites, R.id.tv_collect_all_num));
        assertEquals("0", text(favorites, R.id.tv_collect_invalid_num));

        // With the server gone, a pull must end in the error layout with the refresh spinner
        // stopped.
        server.stop();
        SwipeRefreshLayout swipe = favorites.findViewById(R.id.swipeToLoadLayout);
        pull(swipe);
        waitFor(() -> favorites.findViewById(R.id.linear_error_reload).isShown());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void signInRefusesAnEmptyPhoneOrCode() {
        UserLoginActivity login = signIn("", "2468");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A single space as the code is refused like an empty one, so the check trims or rejects
        // whitespace.
        login = signIn("13800000000", " ");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Neither attempt closed the screen or stored a token.
        assertFalse(login.isFinishing());
        assertFalse(LoginStatusUtil.isLoggedIn(login));
    }

    @Test
    public void invalidSelectsTheInvalidAndAllSelectsEvery() {
        IndexActivity activity = startIndex(new Intent(), false);
        openTab(activity, 4);
        View favorites = signedInFavorites(activity);
        favorites.findViewById(R.id.linear_collect_manage).performClick();
        waitFor(() -> true);
        CheckBox invalid = favorites.findViewById(R.id.checkbox_collect_invalid);
        CheckBox all = favorites.findViewById(R.id.checkbox_collect_all);

        invalid.performClick();
        waitFor(() -> true);
        // Exactly the two invalid goods are checked, in row order.
        assertEquals(List.of("手撕面包早餐整箱", "收纳挂钩免打孔10个装"), checked(favorites));
        all.performClick();
        waitFor(() -> true);
        assertEquals(5, checked(favorites).size());
        // Select-all clears the invalid box, and a second tap on it unchecks every row.
        assertFalse(invalid.isChecked());
        all.performClick();
        waitFor(() -> true);
        assertTrue(checked(favorites).isEmpty());

        // In manage mode, tapping a row toggles its own checkbox.
        rows(favorites).get(0).performClick();
        assertEquals(1, checked(favorites).size());
    }
}
