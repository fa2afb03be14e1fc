package com.belderen.client;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * The app's dex as the Robolectric host has it. On a device, DexFile lists the classes of the
 * APK's dex; here the APK holds only resources, and the app's classes (its own and those of its
 * AARs, which the build unpacks beside them) are in the folder or jar its R class comes from.
 * Libraries that find their generated classes by listing the dex (ARouter's route tables) read
 * that list.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException, URISyntaxException {
        String self = R.class.getName().replace('.', '/') + ".class";
        URL url = R.class.getClassLoader().getResource(self);
        if ("jar".equals(url.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                return classNames(jar.stream().map(entry -> entry.getName()));
            }
        }
        Path root = Paths.get(url.toURI());
        for (String ignored : self.split("/")) {
            root = root.getParent();
        }
        Path classes = root;
        try (Stream<Path> files = Files.walk(classes)) {
            return classNames(files.map(file -> classes.relativize(file).toString().replace('\\', '/')));
        }
    }

    private static String[] classNames(Stream<String> files) {
        return files.filter(name -> name.endsWith(".class"))
                .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                .toArray(String[]::new);
    }
}
