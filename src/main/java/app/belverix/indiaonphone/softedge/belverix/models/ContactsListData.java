/*
 * Holds one contact as three read-only strings. LoadContactsAPI builds one from each entry of the
 * contacts reply, and the values are read back through getters only.
 */
package app.belverix.indiaonphone.softedge.belverix.models;

// One contact; the image is a URL, empty when the contact has none.
public class ContactsListData {

    private String contactName;
    private String contactNumber;
    private String contactImage;

    /**
     * All three parameters are strings, so only their position keeps the order name, number,
     * image.
     */
    public ContactsListData(String contactName, String contactNumber, String contactImage) {
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactImage = contactImage;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactImage() {
        return contactImage;
    }
}
