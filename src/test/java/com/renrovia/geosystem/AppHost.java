package com.renrovia.geosystem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The program's start here, run by the README's start command: Robolectric hosts the app. It starts the backend
 * stand-in on a free loopback port, points the app at it, launches the launcher LoginActivity and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("geosystem.url", server.baseUrl());
        System.out.println("Backend stand-in at " + server.baseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen of " + login.getClass().getSimpleName() + ":");
        print(login.getWindow().getDecorView(), "  ");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
