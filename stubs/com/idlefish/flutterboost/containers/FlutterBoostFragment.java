package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.TransparencyMode;

/**
 * Stand-in for flutter_boost's fragment container (flutter_boost and the Flutter engine are not
 * rebuilt). There is no engine and no Dart page: the fragment shows, as plain text, the route name
 * of the page it was built for and the page's parameters. The builder's two engine flags keep the
 * obfuscated names the tree calls, uc and ud (destroy the engine with the fragment, attach the
 * engine to the activity).
 */
public class FlutterBoostFragment extends Fragment {

    private static final String ARG_URL = "url";

    private static final String ARG_URL_PARAMS = "url_param";

    private static final String ARG_TRANSPARENCY_MODE = "flutterview_transparency_mode";

    /** The route name of the page this fragment shows. */
    public String getUrl() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(ARG_URL);
    }

    /** The parameters the page was opened with (empty when none were given). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle arguments = getArguments();
        Object params = arguments == null ? null : arguments.getSerializable(ARG_URL_PARAMS);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(getUrl() + "\n" + getUrlParams());
        return text;
    }

    public static class CachedEngineFragmentBuilder {

        private final Class<? extends FlutterBoostFragment> fragmentClass;

        private String url = "/";

        private Map<String, ?> urlParams;

        private boolean destroyEngineWithFragment;

        private boolean shouldAttachEngineToActivity = true;

        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, ?> urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        public CachedEngineFragmentBuilder uc(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        public CachedEngineFragmentBuilder ud(boolean shouldAttachEngineToActivity) {
            this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public FlutterBoostFragment build() {
            FlutterBoostFragment fragment;
            try {
                fragment = fragmentClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass ("
                        + fragmentClass.getName() + ")", e);
            }
            Bundle arguments = new Bundle();
            arguments.putString(ARG_URL, url);
            arguments.putSerializable(ARG_URL_PARAMS,
                    urlParams == null ? new HashMap<String, Object>() : new HashMap<>(urlParams));
            arguments.putBoolean("destroy_engine_with_fragment", destroyEngineWithFragment);
            arguments.putBoolean("should_attach_engine_to_activity", shouldAttachEngineToActivity);
            arguments.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
