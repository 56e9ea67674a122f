/*
 * Stand-in for the native library "KeyChainConfig" that KeyChainManager loads, which is not in
 * the tree. It holds no key: both chains are empty, so KeyChainManager's callers fall back as they
 * do when no key can be had (HoldHttpClient signs with an empty key).
 */
#include <jni.h>

static jobjectArray empty(JNIEnv *env) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObjectArray(env, 0, string, NULL);
}

JNIEXPORT jobjectArray JNICALL
Java_com_garvoria_hold_component_encryption_KeyChainManager_getChain(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jobjectArray JNICALL
Java_com_garvoria_hold_component_encryption_KeyChainManager_getKeyParams(JNIEnv *env, jobject self) {
    return empty(env);
}
