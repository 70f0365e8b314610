// Stand-in for Fabric Loader's EnvType; not the real loader.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
