/*
 * Protobuf-lite enum of the read types stored in cached catalogs and model lists. Each constant
 * carries a wire number from 0 to 4. valueOf and the value map turn numbers back into constants
 * for the protobuf runtime, and ReaderProtoManager maps the constants to and from the in-app read
 * types.
 */
package com.baidu.searchbox.reader.cache;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class ReaderReadTypeProto {
    private ReaderReadTypeProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum ReadType implements Internal.EnumLite {
        /**
         * The second argument is the wire number written to cached data; changing one would make
         * stored messages decode to a different type.
         */
        ORGANIZED_REMOTE(0, 0),
        PLAIN_LOCAL(1, 1),
        ORGANIZED_LOCAL(2, 2),
        ORGANIZED_MIXTURE(3, 3),
        LOCAL_TXT(4, 4);

        public static final int ORGANIZED_REMOTE_VALUE = 0;
        public static final int PLAIN_LOCAL_VALUE = 1;
        public static final int ORGANIZED_LOCAL_VALUE = 2;
        public static final int ORGANIZED_MIXTURE_VALUE = 3;
        public static final int LOCAL_TXT_VALUE = 4;
        private static Internal.EnumLiteMap<ReadType> internalValueMap
                = new Internal.EnumLiteMap<ReadType>() {
            public ReadType valueOfNumber(int id) {
                return ReadType.valueOf(id);
            }

            // findValueByNumber is the EnumLiteMap method; it delegates to valueOf, so unknown
            // numbers also yield null.
            @Override
            public ReadType findValueByNumber(int id) {
                return valueOfNumber(id);
            }
        };

        public final int getNumber() {
            return value;
        }

        /**
         * Numbers outside 0 to 4, such as 7, return null rather than throwing.
         */
        public static ReadType valueOf(int value) {
            switch (value) {
                case 0:
                    return ORGANIZED_REMOTE;
                case 1:
                    return PLAIN_LOCAL;
                case 2:
                    return ORGANIZED_LOCAL;
                case 3:
                    return ORGANIZED_MIXTURE;
                case 4:
                    return LOCAL_TXT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ReadType> internalGetValueMap() {
            return internalValueMap;
        }

        private final int value;

        ReadType(int index, int value) {
            this.value = value;
        }
    }
}
