/*
 * Collects error codes and error descriptions as public static final String constants; it has no
 * methods and no state. The codes are negative numbers written as strings, so they are compared
 * and joined as text rather than used in arithmetic. Most descriptions are short English phrases
 * naming the failure and the stage where it happened: content, chapter, readover or checkchapter.
 * Two constants hold identical text, so a message alone cannot show which of them was used.
 */
package com.baidu.searchbox.story;

public class StoryErrorConstants {

    /**
     * Each value is the name's digits with a leading minus sign, e.g. errorCode120 is "-120"; this
     * run covers -112 to -137 in order.
     */
    public final static String errorCode112 = "-112";
    public final static String errorCode113 = "-113";
    public final static String errorCode114 = "-114";
    public final static String errorCode115 = "-115";
    public final static String errorCode116 = "-116";
    public final static String errorCode117 = "-117";
    public final static String errorCode118 = "-118";
    public final static String errorCode119 = "-119";
    public final static String errorCode120 = "-120";
    public final static String errorCode121 = "-121";
    public final static String errorCode122 = "-122";
    public final static String errorCode123 = "-123";
    public final static String errorCode124 = "-124";
    public final static String errorCode125 = "-125";
    public final static String errorCode126 = "-126";
    public final static String errorCode127 = "-127";
    public final static String errorCode128 = "-128";
    public final static String errorCode129 = "-129";
    public final static String errorCode130 = "-130";
    public final static String errorCode131 = "-131";
    public final static String errorCode132 = "-132";
    public final static String errorCode133 = "-133";
    public final static String errorCode134 = "-134";
    public final static String errorCode135 = "-135";
    public final static String errorCode136 = "-136";
    public final static String errorCode137 = "-137";

    /**
     * Same name-to-value pattern as above, e.g. errorCode107 is "-107".
     */
    public final static String errorCode101 = "-101";
    public final static String errorCode102 = "-102";
    public final static String errorCode103 = "-103";
    public final static String errorCode104 = "-104";
    public final static String errorCode105 = "-105";
    public final static String errorCode107 = "-107";
    public final static String errorCode108 = "-108";
    public final static String errorCode109 = "-109";
    public final static String errorCode110 = "-110";
    public final static String errorCode111 = "-111";

    /**
     * Messages for failures while loading chapter content, either a null chapter or a content task
     * that could not start.
     */
    public final static String chapterNullInContent = "chapter null in content";
    public final static String contentTaskStartFail = "content task start fail";

    public final static String bookNullError = "book null error";

    public final static String lastCidNullError = "lastcid null error";

    /**
     * Chapter-stage messages: network exception, no response, a null parsed catalog, or a network
     * task that failed to start.
     */
    public final static String netExceptionInChapter = "net exception in chapter";
    public final static String noResponseInChapter = "no response in chapter";
    public final static String parseCatalogNullInChapter = "parse catalog null in chapter";
    public final static String startNetTaskErrorInChapter = "start net task error in chapter";

    /**
     * Readover-stage messages, covering a null book, a negative gid, network and response
     * failures, null extra info and a task that failed to start.
     */
    public final static String bookNullInReadover = "book null in readover";
    public final static String gidNegativeInReadover = "gid < 0 in readover";
    public final static String netExceptionInReadover = "net exception in readover";
    public final static String noResponseInReadover = "no response in readover";
    public final static String extraInfoNullInReadover = "extra info null in readover";
    public final static String startNetTaskErrorInReadover = "start net task error in readover";

    /**
     * Codes -138 to -140, declared apart from the other numeric codes but following the same
     * name-to-value pattern.
     */
    public final static String errorCode138 = "-138";
    public final static String errorCode139 = "-139";
    public final static String errorCode140 = "-140";

    /**
     * Messages for a missing local pb catalog and for the checkchapter stage.
     */
    public final static String noLocalPbCatalog = "no local pb catalog";
    public final static String netExceptionInCheckChapter = "net exception in checkchapter";
    public final static String noResponseInCheckChapter = "no response in checkchapter";
    public final static String parseCatalogFailInCheckChapter = "parse catalog fail in checkchapter";

    public final static String offlineFileLoadError = "offline file load error";

    /**
     * Holds the same text as bookNullError, so String.equals cannot tell the two apart.
     */
    public final static String bookNullErrorAlt = "book null error";

    public final static String gidNegativeError = "gid < 0 error";

    public final static String txtCreateCatalogError = "txt create catalog error";

    /**
     * Chapter messages that combine a local catalog failure with a network failure; one contains
     * the literal text "status != 200".
     */
    public final static String parseLocalCatalogErrorInChapter = "parse local catalog error in chapter";
    public final static String localCatalogNullAndNetExceptionInChapter = "local catalog null and net exception in chapter";
    public final static String parseLocalCatalogErrorAndNoResponseInChapter = "parse local catalog error and no response in chapter";
    public final static String noResponseAndBadStatusInChapter = "no response and status != 200 in chapter";
    public final static String parseCatalogErrorInChapter = "parse catalog error in chapter";

    public final static String bookOrChapterNullError = "book null or chapter null error";

    public final static String txtChapterParseError = "txt chapter parse error";

    /**
     * Content-stage messages; the first is the plain network exception text with
     * ":ERROR_INVALID_SOURCE" appended.
     */
    public final static String netExceptionInContentInvalidSource = "net exception in content:ERROR_INVALID_SOURCE";
    public final static String netExceptionInContent = "net exception in content";
    public final static String noResponseAndBadStatusErrorInContent = "no response and status != 200 error in content";
    /**
     * These three constants begin with "show" instead of describing a failure, yet they are
     * grouped with the content messages.
     */
    public final static String showNotLogin = "show not login";
    public final static String contentAndPreviewUrlNullErrorInContent = "content and preview content url null error in content";
    public final static String showNotPay = "show not pay";
    public final static String showIntroduce = "show introduce";
    public final static String statusErrorInContent = "status error in content";

}
