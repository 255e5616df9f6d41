/*
 * Stand-in for the app's native library "golf" (libgolf.so), which the first commit lacks.
 * It gives com.ralvevo.haoqiu.util.NdkEncryptUtils.getKey(), the key that signs the JSON mode
 * API requests. The key is no constant here: it comes from the setting that runs, tests and the
 * stand-in server share, the system property "haoqiu.sign.key", else the environment variable
 * HAOQIU_SIGN_KEY, else "" (no key).
 *
 * Built by the Maven build with gcc -shared -fPIC into target/native/libgolf.so.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_ralvevo_haoqiu_util_NdkEncryptUtils_getKey(JNIEnv *env, jclass clazz)
{
    (void) clazz;
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                "(Ljava/lang/String;)Ljava/lang/String;");
        if (getProperty != NULL) {
            jstring name = (*env)->NewStringUTF(env, "haoqiu.sign.key");
            jobject value = (*env)->CallStaticObjectMethod(env, systemClass, getProperty, name);
            (*env)->DeleteLocalRef(env, name);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
            } else if (value != NULL) {
                return (jstring) value;
            }
        } else {
            (*env)->ExceptionClear(env);
        }
    } else {
        (*env)->ExceptionClear(env);
    }
    const char *key = getenv("HAOQIU_SIGN_KEY");
    return (*env)->NewStringUTF(env, key != NULL ? key : "");
}
