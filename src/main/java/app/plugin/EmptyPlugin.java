/*
 * A Flutter plugin whose attach and detach callbacks do nothing, so registering it adds no
 * channels or state to the engine.
 */
package app.plugin;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class EmptyPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }
}
