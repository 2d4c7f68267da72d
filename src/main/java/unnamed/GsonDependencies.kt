/*
 * Gives coordinates for Gson, with Retrofit and OkHttp nested inside as
 * GsonDependencies.RetrofitDependencies and GsonDependencies.OkHttpDependencies.
 */
package unnamed

object GsonDependencies {
    const val GSON = "${GroupIds.GSON_GROUP}:gson:${VersionNumbers.GSON}"

    object RetrofitDependencies {

        /**
         * Retrofit and its Gson converter share one version constant, so they always move
         * together.
         */
        const val RETROFIT = "com.squareup.retrofit2:retrofit:${VersionNumbers.RETROFIT}"

        const val RETROFIT_CONVERTER_GSON = "com.squareup.retrofit2:converter-gson:${VersionNumbers.RETROFIT}"

    }

    object OkHttpDependencies {

        const val LOG = "com.squareup.okhttp3:logging-interceptor:${VersionNumbers.OKHTTP}"

        const val OKHTTP = "com.squareup.okhttp3:okhttp:${VersionNumbers.OKHTTP}"

    }
}
