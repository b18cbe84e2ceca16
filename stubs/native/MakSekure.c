/* Stand-in for the app's native library libMakSekure.so.
 * LoadMakSekure.MitAdsService() returns the base URL of the ad/version service.
 * Here it is read from the Java system property "maksekure.service.url"
 * (expected to end with "/"); an empty string is returned when it is unset. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_apps_ee_folder_musicplayer_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass systemClass;
    jmethodID getProperty;
    jstring key;
    jobject value;

    (void) self;
    systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass == NULL) {
        return NULL; /* exception pending */
    }
    getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                            "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    key = (*env)->NewStringUTF(env, "maksekure.service.url");
    if (key == NULL) {
        return NULL;
    }
    value = (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, systemClass);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (value == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    return (jstring) value;
}
