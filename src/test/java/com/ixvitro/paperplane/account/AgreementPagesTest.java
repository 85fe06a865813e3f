/*
 * Checks the two links in the tvAlreadyRead text on both the login and register screens. Each link
 * must open BaseWebViewActivity with the right title and a bundled HTML asset. tapLink locates the
 * clickable span by the position of its phrase and fires it directly. assertPage compares the
 * WebView's last loaded URL and opens the asset to show it exists and has content.
 */
package com.ixvitro.paperplane.account;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.PaperPlaneMainActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.other.BaseWebViewActivity;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.other.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    @Before
    public void newProcess() throws Exception {
        // Starts each test from a fresh process, so no signed-in user from another test is left
        // behind.
        Screens.newProcess();
    }


    /** Taps the link of tvAlreadyRead that covers word, and returns the page it opens. */
    private static BaseWebViewActivity tapLink(Activity screen, String word) throws Exception {
        TextView tv = screen.findViewById(R.id.tvAlreadyRead);
        Spanned text = (Spanned) tv.getText();
        // Looks only at spans that cover the phrase's first character.
        int at = text.toString().indexOf(word);
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        // Exactly one span must cover that character, so plain text with no link, or two
        // overlapping links, both fail.
        assertEquals(1, spans.length);
        // Calling onClick directly skips layout and touch hit-testing, so only the span's own
        // action is tested.
        spans[0].onClick(tv);
        return AppHarness.follow(screen, BaseWebViewActivity.class);
    }

    private static void assertPage(BaseWebViewActivity page, String title, String asset) throws Exception {
        assertEquals(title, Screens.text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last URL passed to load; nothing is rendered.
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // A first byte that is not -1 shows the asset is non-empty; open throws if the asset
            // is missing.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void agreementAndPrivacyOpenFromLoginAndRegister() throws Exception {
        PaperPlaneMainActivity main = AppHarness.startApp();
        Screens.click(main.findViewById(R.id.rbMine));
        LoginActivity login = AppHarness.follow(main, LoginActivity.class);
        assertPage(tapLink(login, "《用户协议》"), "用户服务协议", "service_news.html");
        assertPage(tapLink(login, "《隐私政策》"), "隐私政策", "privacy_news.html");

        // The register screen carries the same two links and must open the same pages and assets.
        Screens.click(login.findViewById(R.id.tvRegister));
        RegisterActivity reg = AppHarness.follow(login, RegisterActivity.class);
        assertPage(tapLink(reg, "《用户协议》"), "用户服务协议", "service_news.html");
        assertPage(tapLink(reg, "《隐私政策》"), "隐私政策", "privacy_news.html");
    }
}
