package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.RequestParams;
import cn.nd.httpcloud.async.abs.ResponseData;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

/**
 * The Class ContactListApi.
 */
public class ContactListApi extends ErrorMessages {

    /**
     * Instantiates a new contact list api.
     */
    public ContactListApi() {
        // Requests here go to the contact list path and are parsed as ContactListResult.
        super(ApiPaths.toyContactList);
    }

    /**
     * Gets the contact list.
     * @param toyId the toy id
     * @param pageNo the page no
     * @param pageSize the page size
     * @param callback the callback
     */
    public void getContactList(long toyId, int pageNo, int pageSize, final ProgressCallback<ContactListResult> callback) {
        ContactListRequest request = new ContactListRequest(toyId, pageNo, pageSize);
        // The whole result, total and list, is handed to the callback with no check of its code.
        send(request, new ContactListListener(this, callback));
    }

    /* (non-Javadoc)
     * @see com.nd.toy.api.album.ErrorMessages#getResponseClass()
     */
    @Override
    public Class<ContactListResult> getResponseClass() {
        // ContactListListener casts to this type.
        return ContactListResult.class;
    }

    /**
     * The Class ContactListRequest.
     */
    public static class ContactListRequest extends RequestParams {

        /** The toy id. */
        @SerializedName("toy_id")
        public long toyId;

        /** The page. */
        @SerializedName("page")
        public int page;

        /** The rows. */
        @SerializedName("rows")
        public int rows;

        /**
         * Instantiates a new contact list request.
         * @param toyId the toy id
         * @param pageNo the page no
         * @param pageSize the page size
         */
        public ContactListRequest(long toyId, int pageNo, int pageSize) {
            // pageNo is sent as "page" and pageSize as "rows"; neither is checked for range here.
            this.toyId = toyId;
            this.page = pageNo;
            this.rows = pageSize;
        }
    }

    /**
     * The Class ContactListResult.
     */
    public static class ContactListResult extends ResponseData {

        /** The total. */
        @SerializedName("total")
        public int total;

        /** The contact list. */
        @SerializedName("contactList")
        public List<MsgEntity.ToyContact> contactList;
    }
}
