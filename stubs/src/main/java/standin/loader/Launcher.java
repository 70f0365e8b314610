// Stand-in for Fabric Loader's launcher (Knot): boots Mixin and starts the stand-in game; not the real loader.
package standin.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Boots Mixin once per process for the client side, then loads the game and mod classes through a
 * class loader that runs each class file through the Mixin transformer, calls the mod's
 * entrypoints, and starts the game's main method. Unlike Fabric Loader, it reads a single
 * fabric.mod.json from its own class path instead of discovering mods in the game directory. It
 * always sets the client side. It accepts each entrypoint only as a plain class name, so object
 * entrypoints that name a language adapter are not supported here.
 */
public final class Launcher {
    private static final String[] PARENT_PACKAGES = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
        "org.slf4j.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "standin.loader."
    };

    private static boolean booted;
    /** The class loader of the current launch; Mixin's class provider loads through it. */
    static GameClassLoader current;

    public static void main(String[] args) throws Throwable {
        Path gameDir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        try (Reader reader = new InputStreamReader(parent.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (!booted) {
            bootMixin(mod.getAsJsonArray("mixins"));
            booted = true;
        }
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).transformer;
        GameClassLoader loader = new GameClassLoader(parent, transformer);
        current = loader;

        invoke(loader.loadClass("net.fabricmc.loader.api.FabricLoader").getMethod("setGameDir", Path.class), null, gameDir);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        runEntrypoints(loader, entrypoints.getAsJsonArray("main"), "onInitialize");
        runEntrypoints(loader, entrypoints.getAsJsonArray("client"), "onInitializeClient");
        invoke(loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class), null, (Object) args);
    }

    private static void bootMixin(JsonArray configs) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonElement config : configs) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    private static void runEntrypoints(ClassLoader loader, JsonArray classNames, String methodName) throws Throwable {
        if (classNames == null) {
            return;
        }
        for (JsonElement className : classNames) {
            Class<?> type = loader.loadClass(className.getAsString());
            invoke(type.getMethod(methodName), type.getDeclaredConstructor().newInstance());
        }
    }

    private static void invoke(Method method, Object target, Object... args) throws Throwable {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Defines every game, API and mod class itself, from the parent's class files passed through Mixin. */
    static final class GameClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super(parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_PACKAGES) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) {
                            throw new ClassNotFoundException(name);
                        }
                        bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) {
                    resolveClass(type);
                }
                return type;
            }
        }
    }
}
