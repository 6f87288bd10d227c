/*
 * Requests one page of a toy's contacts. fetchContacts packs the toy id, page and row count into a
 * ContactListRequest and sends it through the inherited send with a ContactListCallback. The reply
 * is parsed into the class that getResponseClass names. That response holds a total count beside
 * the page's contact list, and the callback hands the whole object to the caller.
 */
package com.nd.toy.api.friend;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.List;

public class ContactListApi extends ErrorMessages {

    public ContactListApi() {
        super(ApiPaths.findComment);
    }

    public static class ContactListRequest extends BaseRequest {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("page")
        public int page;
        @SerializedName("rows")
        public int rows;

        public ContactListRequest(long toyId, int page, int rows) {
            this.toyId = toyId;
            this.page = page;
            this.rows = rows;
        }
    }

    public static class ContactListResponse extends BaseResponse {
        @SerializedName("total")
        public int total;
        @SerializedName("contactList")
        public List<MsgEntity.ToyContact> contactList;
    }

    public void fetchContacts(long toyId, int page, int rows, ProgressCallback<ContactListResponse> callback) {
        ContactListRequest request = new ContactListRequest(toyId, page, rows);
        send(request, new ContactListCallback(this, callback));
    }

    /**
     * Must stay ContactListResponse, because ContactListCallback casts the parsed reply to exactly
     * this class.
     */
    @Override
    public Class<ContactListResponse> getResponseClass() {
        return ContactListResponse.class;
    }
}
