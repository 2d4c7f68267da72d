/*
 * Describes the addPhoneContact call as one JSON object string. Its args array lists thirty-four
 * contact fields in a fixed order, covering names, phone numbers, email, url and three groups of
 * address parts. Its name and its path use different verbs: addPhoneContact against
 * /setPhoneContact.
 */
package com.baidu.pyramid;

/**
 * AddPhoneContactRoute route define
 **/
public class AddPhoneContactRoute {
    /**
     * Only action, cb and firstName have bare types; the other thirty-one end in '='. The address
     * fields come in three sets of five (Country, State, City, Street, PostalCode): one with no
     * prefix, one with a work prefix and one with a home prefix, so the sets line up field for
     * field. The last entry has no trailing comma, as a valid JSON array requires, so any entry
     * appended after it must add one.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"action\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}," +
                    "{\"name\":\"firstName\",\"value\":\"string\"}," +
                    "{\"name\":\"photoFilePath\",\"value\":\"string=\"}," +
                    "{\"name\":\"nickName\",\"value\":\"string=\"}," +
                    "{\"name\":\"lastName\",\"value\":\"string=\"}," +
                    "{\"name\":\"middleName\",\"value\":\"string=\"}," +
                    "{\"name\":\"remark\",\"value\":\"string=\"}," +
                    "{\"name\":\"mobilePhoneNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"weChatNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"addressCountry\",\"value\":\"string=\"}," +
                    "{\"name\":\"addressState\",\"value\":\"string=\"}," +
                    "{\"name\":\"addressCity\",\"value\":\"string=\"}," +
                    "{\"name\":\"addressStreet\",\"value\":\"string=\"}," +
                    "{\"name\":\"addressPostalCode\",\"value\":\"string=\"}," +
                    "{\"name\":\"organization\",\"value\":\"string=\"}," +
                    "{\"name\":\"title\",\"value\":\"string=\"}," +
                    "{\"name\":\"workFaxNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"workPhoneNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"hostNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"email\",\"value\":\"string=\"}," +
                    "{\"name\":\"url\",\"value\":\"string=\"}," +
                    "{\"name\":\"workAddressCountry\",\"value\":\"string=\"}," +
                    "{\"name\":\"workAddressState\",\"value\":\"string=\"}," +
                    "{\"name\":\"workAddressCity\",\"value\":\"string=\"}," +
                    "{\"name\":\"workAddressStreet\",\"value\":\"string=\"}," +
                    "{\"name\":\"workAddressPostalCode\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeFaxNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"homePhoneNumber\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeAddressCountry\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeAddressState\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeAddressCity\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeAddressStreet\",\"value\":\"string=\"}," +
                    "{\"name\":\"homeAddressPostalCode\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/setPhoneContact\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"addPhoneContact\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
