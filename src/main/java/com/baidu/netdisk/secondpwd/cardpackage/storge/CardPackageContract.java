/*
 * Builds the content URIs and column contracts for the card package store under
 * BASE_CONTENT_URI/cardpackage. It covers the type list, the card list, card images, and one
 * detail table per card type. Every URI builder appends the caller's bduss as a query parameter.
 * The detail and image builders also put numeric ids into the path, and the matching parse methods
 * read those ids back by fixed segment position. buildDetailUri maps an ICardTypeNumber code to
 * the right detail class. Each Query pairs a PROJECTION with int constants that give each column's
 * position in that array, for reading cursors by index.
 */
package com.baidu.netdisk.secondpwd.cardpackage.storge;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.secondpwd.cardpackage.ICardTypeNumber;

/**
 * 证件夹Database的Uri契约类
 */
public class CardPackageContract extends SecondPwdContract {

    private static final String TAG = "CardPackageContract";
    public static final String CARDS_PATH = "cards";
    public static final String TYPES_PATH = "types";

    /**
     * TYPE and CARD_ID are path-segment keys in URIs, not column names. CARD_ID is "cardid", while
     * the column constants in the nested interfaces use "card_id".
     */
    public static final String TYPE = "type";
    public static final String IMAGE = "images";
    private static final String CARD_PACKAGE_PATH = "cardpackage";
    public static final String CARD_ID = "cardid";
    /**
     * This is the cardId that buildDefaultDetailUri puts into the detail path in place of a real
     * card id.
     */
    public static final long DEFAULT_CARD_ID = 1193046;

    /**
     * The detail path segments sit directly after "cardpackage". A detail URI therefore reads
     * cardpackage/<path>/cardid/<id> relative to the base.
     */
    private static final String ID_LICENSES_PATH = "id_licenses";

    private static final String DRIVER_LICENSES_PATH = "driver_licenses";

    private static final String DRIVING_LICENSES_PATH = "driving_licenses";

    private static final String SOCIAL_SECURITY_CARDS_PATH = "social_security_cards";

    private static final String PASSPORTS_PATH = "passports";

    private static final String HK_MACAO_PASSES_PATH = "HK_Macao_passes";

    private static final String PROPERTY_OWNERSHIP_CERTIFICATIONS_PATH = "property_ownership_certifications";

    private static final String REAL_ESTATE_CERTIFICATIONS_PATH = "real_estate_certifications";

    /**
     * 根据证件类型构建相应的详情Uri
     *
     * @param type   证件类型
     * @param cardId 证件ID
     * @param bduss  百度通行证信息
     * @return 详情Uri
     */
    public static Uri buildDetailUri(int type, long cardId, String bduss) {
        // The switch picks the detail class whose content path matches the type code. For example,
        // type 3 with cardId 42 gives the driving_licenses path followed by cardid/42 and the
        // bduss parameter.
        switch (type) {
            case ICardTypeNumber.TYPE_ID_LICENSE:
                return IdLicenseDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_DRIVER_LICENSE:
                return DriverLicenseDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_DRIVING_LICENSE:
                return DrivingLicenseDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_SOCIAL_SECURITY_CARD:
                return SocialSecurityCardDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_PASSPORT:
                return PassportDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_HK_MACAO_PASS:
                return HKMacaoPassDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_PROPERTY_OWNERSHIP_CERTIFICATION:
                return PropertyOwnershipCertificationDetail.getCardUri(cardId, bduss);
            case ICardTypeNumber.TYPE_REAL_ESTATE_CERTIFICATION:
                return RealEstateCertificationDetail.getCardUri(cardId, bduss);
            // Any code outside 1..8, such as 0 or 9, returns null. Callers must check for null
            // before using the result.
            default:
                return null;
        }
    }

    /**
     * 根据证件类型构建默认的详情Uri
     */
    public static Uri buildDefaultDetailUri(int type, String bduss) {
        // This delegates to buildDetailUri, so an unknown type also yields null here.
        return CardPackageContract.buildDetailUri(type, CardPackageContract.DEFAULT_CARD_ID, bduss);
    }

    /**
     * These are the column names of the per-type summary rows: how many cards a type holds,
     * whether more may be added, the limit, and the grouping.
     */
    public interface CardPackageTypeColumns extends BaseColumns {
        String NAME = "name";

        String TYPE = "type";

        /* 对应type下的证件数量*/
        String COUNT = "count";

        /* 是否可继续添加证件*/
        String ADDABLE = "addable";

        /* 最大张数*/
        String MAX_COUNT = "max_count";

        /* 分组*/
        String CLASSIFICATION = "classification";
    }

    public static class CardPackageType implements CardPackageTypeColumns {

        /**
         * Resolves to BASE_CONTENT_URI/cardpackage/types. It is private, so callers only get it
         * with a bduss attached through getBdussUri.
         */
        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH).appendPath(TYPES_PATH).build();

        /**
         * Uri.encode is applied to bduss before appendQueryParameter. The same pattern is used by
         * every URI builder in this file.
         */
        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public interface Query {
            /**
             * NAME, TYPE, COUNT and MAX_COUNT are written with their interface name. Without it,
             * they would resolve to the int constants of the same name declared below in this
             * Query, not to the String column names.
             */
            String[] PROJECTION = {
                    _ID, CardPackageTypeColumns.NAME, CardPackageTypeColumns.TYPE, CardPackageTypeColumns.COUNT,
                    ADDABLE, CardPackageTypeColumns.MAX_COUNT, CLASSIFICATION
            };

            /**
             * Each constant is the position of its column in PROJECTION, with _ID at 0. For
             * example, COUNT = 3 reads PROJECTION[3], which is "count". Reordering PROJECTION
             * requires renumbering these constants.
             */
            int NAME = 1;
            int TYPE = 2;
            int COUNT = 3;
            int ADDABLE_INDEX = 4;
            int MAX_COUNT = 5;
            int CLASSIFICATION_INDEX = 6;
        }
    }

    public interface CardPackageListColumns extends BaseColumns {
        String NAME = "name";

        String TYPE = "type";

        String CARD_ID = "card_id";

        /* 证件号码 */
        String NUMBER = "number";

        String VERIFY = "verify";
    }

    /**
     * This is the flat list of all cards across types. Each row carries its type, its card_id and
     * a verify flag next to the name and number.
     */
    public static class CardPackageList implements CardPackageListColumns {

        /* 各类证件的列表*/
        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH).appendPath(CARDS_PATH).build();

        /**
         * This expands to "type ASC,name COLLATE LOCALIZED ASC ". Rows are grouped by type code
         * first, then ordered by name using the device-locale collation.
         */
        public static final String SORT_ORDER = TYPE + " ASC," + NAME
                + " COLLATE LOCALIZED ASC ";
        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Positions in PROJECTION below, with _ID at 0. CARD_ID is unqualified in the array
         * because the int constant here is named CARD_ID_INDEX. Unqualified CARD_ID resolves to
         * the list column "card_id", not to the outer "cardid" path key.
         */
        public static class Query2 {
            public static final int NAME = 1;
            public static final int TYPE = 2;
            public static final int CARD_ID_INDEX = 3;
            public static final int NUMBER = 4;
            public static final int VERIFY = 5;
            public static final String[] PROJECTION = {
                    _ID, CardPackageListColumns.NAME, CardPackageListColumns.TYPE, CARD_ID,
                    CardPackageListColumns.NUMBER, CardPackageListColumns.VERIFY
            };
        }
    }

    public interface CardPackageImageColumns extends BaseColumns {
        String CARD_ID = "card_id";

        /* 图片在网盘文件系统中的Id */
        String FS_ID = "fs_id";

        /* 路径 */
        String PATH = "path";

        /* 内容大小 */
        String SIZE = "size";

        String MD5 = "md5";

        /* 图片地址 */
        String URL = "url";

        /* 证件类型 */
        String TYPE = "type";

        String ORDER_INDEX = "order_index";

        String FROM = "path_from";
    }

    /**
     * Image rows belong to a card through card_id and type. They are ordered within a card by
     * order_index.
     */
    public static class CardPackageImage implements CardPackageImageColumns {

        /* 证件图片*/
        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH).appendPath(IMAGE).build();

        /**
         * Images come back in ascending order_index, so the stored index decides their display
         * sequence.
         */
        public static final String SORT_ORDER = ORDER_INDEX + " ASC ";

        public static Uri getImagesUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * 获取指定 type cardId 的image project
         *
         * @param type   证件类型
         * @param cardId 证件ID
         * @param bduss  百度通行证信息
         * @return uri
         */
        public static Uri getImageUri(int type, long cardId, String bduss) {
            // Builds cardpackage/images/type/<type>/cardid/<cardId> relative to the base. For
            // example, type 5 and cardId 42 give the segments …/type/5/cardid/42, followed by the
            // bduss parameter.
            return CONTENT_URI.buildUpon()
                    .appendPath(TYPE).appendPath(String.valueOf(type))
                    .appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * 提供路由解析cardId字段
         */
        public static long parseCardId(Uri uri) {
            // Index 5 is the cardId value in the layout built by getImageUri (cardpackage 0,
            // images 1, type 2, value 3, cardid 4, id 5). This holds only when the base URI adds
            // no path segments. A shorter path throws IndexOutOfBoundsException, and a non-numeric
            // segment throws NumberFormatException.
            return Long.parseLong(uri.getPathSegments().get(5));
        }

        /**
         * 提供路由解析type字段
         */
        public static int parseType(Uri uri) {
            // Index 3 is the type value in the same getImageUri layout. Integer.parseInt throws
            // NumberFormatException if that segment is not an int.
            return Integer.parseInt(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * Columns that share a name with an int constant in this Query, TYPE, ORDER_INDEX and
             * SIZE, are qualified. The rest resolve directly to CardPackageImageColumns.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, CardPackageImageColumns.TYPE, CardPackageImageColumns.ORDER_INDEX, FROM, FS_ID,
                    PATH, CardPackageImageColumns.SIZE, MD5, URL
            };

            int CARD_ID_INDEX = 1;
            int TYPE = 2;
            int ORDER_INDEX = 3;
            int FROM_INDEX = 4;
            int FS_ID_INDEX = 5;
            int PATH_INDEX = 6;
            int SIZE = 7;
            int MD5_INDEX = 8;
            int URL_INDEX = 9;
        }
    }

    public interface IdLicenseColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String EXP_DATE = "exp_date";

        String ADDRESS = "address";
    }

    /**
     * The identity card detail table, reached through its own content path. The per-type detail
     * classes that follow all share this same shape.
     */
    public static class IdLicenseDetail implements IdLicenseColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(ID_LICENSES_PATH)
                .build();

        public static Uri getCardUri(long cardId, String bduss) {
            // CardPackageContract.CARD_ID is spelled out because the unqualified CARD_ID here
            // resolves to the inherited column name "card_id". The path needs the "cardid" segment
            // instead.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id in cardpackage/id_licenses/cardid/<id>, matching getCardUri when
            // the base URI has no path segments. A bdussUri without an id path throws
            // IndexOutOfBoundsException here.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * NAME is qualified because this Query declares an int NAME. The other columns are
             * unqualified, since their index constants carry an _INDEX suffix.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, IdLicenseColumns.NAME, FULL_NUMBER, EXP_DATE, ADDRESS
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int EXP_DATE_INDEX = 4;
            int ADDRESS_INDEX = 5;
        }
    }

    public interface DriverLicenseColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String CLASS_TYPE = "class_type";

        String VALID_FROM = "valid_from";

        String VALID_FOR = "valid_for";

        String FILE_NUMBER = "file_number";
    }

    public static class DriverLicenseDetail implements DriverLicenseColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(DRIVER_LICENSES_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // This follows the same cardid/<id> layout as the other detail classes, so parseCardId
            // below reads index 3.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/driver_licenses/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * FILE_NUMBER is qualified as well as NAME, because the last index constant is also
             * named FILE_NUMBER.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, DriverLicenseColumns.NAME, FULL_NUMBER, CLASS_TYPE, VALID_FROM, VALID_FOR,
                    DriverLicenseColumns.FILE_NUMBER
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int CLASS_TYPE_INDEX = 4;
            int VALID_FROM_INDEX = 5;
            int VALID_FOR_INDEX = 6;
            int FILE_NUMBER = 7;
        }
    }

    public interface DrivingLicenseColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String ENGINE_NUMBER = "engine_number";

        String MODEL = "model";

        String REGISTER_DATE = "register_date";

        String ISSUE_DATE = "issue_date";

        String VIN = "vin";
    }

    public static class DrivingLicenseDetail implements DrivingLicenseColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(DRIVING_LICENSES_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // The driving_licenses path with the cardid/<id> suffix. It is what buildDetailUri
            // returns for type 3.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/driving_licenses/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * Nine columns, so the index constants run from CARD_ID_INDEX = 1 to VIN_INDEX = 8.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, DrivingLicenseColumns.NAME, FULL_NUMBER, ENGINE_NUMBER, MODEL,
                    REGISTER_DATE, ISSUE_DATE, VIN
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ENGINE_NUMBER_INDEX = 4;
            int MODEL_INDEX = 5;
            int REGISTER_DATE_INDEX = 6;
            int ISSUE_DATE_INDEX = 7;
            int VIN_INDEX = 8;
        }
    }

    public interface SocialSecurityCardColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String SOCIAL_NUMBER = "social_number";
    }

    public static class SocialSecurityCardDetail implements SocialSecurityCardColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(SOCIAL_SECURITY_CARDS_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // The social_security_cards path with the cardid/<id> suffix, returned for type 4.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/social_security_cards/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            String[] PROJECTION = {
                    _ID, CARD_ID, SocialSecurityCardColumns.NAME, FULL_NUMBER, SOCIAL_NUMBER
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int SOCIAL_NUMBER_INDEX = 4;
        }
    }

    public interface PassportColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String ISSUE_DATE = "issue_date";

        String EXP_DATE = "exp_date";
    }

    public static class PassportDetail implements PassportColumns {

         private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(PASSPORTS_PATH)
                .build();

        public static Uri getCardUri(long cardId, String bduss) {
            // The passports path with the cardid/<id> suffix, returned for type 5.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/passports/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            String[] PROJECTION = {
                    _ID, CARD_ID, PassportColumns.NAME, FULL_NUMBER, ISSUE_DATE, EXP_DATE
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ISSUE_DATE_INDEX = 4;
            int EXP_DATE_INDEX = 5;
        }
    }

    public interface HKMacaoPassColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String ISSUE_DATE = "issue_date";

        String EXP_DATE = "exp_date";
    }

    public static class HKMacaoPassDetail implements HKMacaoPassColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(HK_MACAO_PASSES_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // The HK_Macao_passes path with the cardid/<id> suffix, returned for type 6. The mixed
            // case in the segment is kept as written.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/HK_Macao_passes/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            String[] PROJECTION = {
                    _ID, CARD_ID, HKMacaoPassColumns.NAME, FULL_NUMBER, ISSUE_DATE, EXP_DATE
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ISSUE_DATE_INDEX = 4;
            int EXP_DATE_INDEX = 5;
        }
    }

    public interface PropertyOwnershipCertificationColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        String ISSUE_DATE = "issue_date";

        String ADDRESS = "address";

        String AREA = "area";
    }

    public static class PropertyOwnershipCertificationDetail implements PropertyOwnershipCertificationColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(PROPERTY_OWNERSHIP_CERTIFICATIONS_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // The property_ownership_certifications path with the cardid/<id> suffix, returned for
            // type 7.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after
            // cardpackage/property_ownership_certifications/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * ADDRESS comes before ISSUE_DATE here, unlike the column declaration order. The
             * positions below follow this array.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, PropertyOwnershipCertificationColumns.NAME, FULL_NUMBER, ADDRESS, ISSUE_DATE, AREA
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            /**
             * LOCATION = 4 reads the "address" column, because ADDRESS is at position 4 in this
             * PROJECTION.
             */
            int LOCATION = 4;
            int ISSUE_DATE_INDEX = 5;
            int AREA_INDEX = 6;
        }
    }

    public interface RealEstateCertificationColumns extends BaseColumns {
        String CARD_ID = "card_id";

        String NAME = "name";

        String FULL_NUMBER = "full_number";

        /**
         * The constant is named ADDRESS, but its column name is "location". Queries must use this
         * constant, not the string "address".
         */
        String ADDRESS = "location";

        String UNIT_NUMBER = "unit_number";

        String ISSUE_DATE = "issue_date";
    }

     public static class RealEstateCertificationDetail implements RealEstateCertificationColumns {

        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(REAL_ESTATE_CERTIFICATIONS_PATH)
                .build();

        public static Uri getBdussUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getCardUri(long cardId, String bduss) {
            // The real_estate_certifications path with the cardid/<id> suffix, returned for type
            // 8.
            return CONTENT_URI.buildUpon().appendPath(CardPackageContract.CARD_ID).appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static long parseCardId(Uri uri) {
            // Index 3 is the id segment after cardpackage/real_estate_certifications/cardid.
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        public interface Query {

            /**
             * ADDRESS here projects the "location" column.
             */
            String[] PROJECTION = {
                    _ID, CARD_ID, RealEstateCertificationColumns.NAME, FULL_NUMBER, ADDRESS, UNIT_NUMBER, ISSUE_DATE
            };

            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            /**
             * Position 4 holds ADDRESS, whose column name is "location".
             */
            int LOCATION = 4;
            int UNIT_NUMBER_INDEX = 5;
            int ISSUE_DATE_INDEX = 6;
        }
    }
}
