package com.bralatec.glide.load;

/** Stands in for the Glide image library's DataSource (Glide is not served): where a picture came from. */
public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
