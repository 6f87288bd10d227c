/*
 * Asks the ApiPaths.positionPageNearby endpoint for a page of users near a position. The caller
 * builds a UsersRequest holding coordinates, street, city, page and rows. query or fetchUsers
 * sends it with a NearbyUsersCallback, and the parsed UsersResponse reaches the ResultAdapter
 * whole. query makes a new NearbyUsers per call, so no instance needs keeping.
 */
package com.nd.toy.api.nearby;

import cn.nd.httpcloud.async.abs.ApiRequest;
import cn.nd.httpcloud.async.abs.ApiResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;

import java.util.ArrayList;

public class NearbyUsers extends ApiRequest {
	public static void query(UsersRequest params, ResultAdapter<UsersResponse> listener){
		NearbyUsers users = new NearbyUsers();
		users.fetchUsers(params, listener);
	}
	
	public NearbyUsers() {
		super(ApiPaths.positionPageNearby);
	}

	public void fetchUsers(UsersRequest params, ResultAdapter<UsersResponse> listener){
		NearbyUsersCallback callback = new NearbyUsersCallback(this, listener);
		this.send(params, callback);
	}
	
	/**
	 * Carries the same location fields as LocationReport's request plus paging, so the search
	 * position travels with every page request.
	 */
	public static class UsersRequest extends RequestParams {
		@SerializedName("lat")
		public double latitude;
		
		@SerializedName("lng")
		public double longitude;
		
		@SerializedName("street")
		public String street;
		
		@SerializedName("city")
		public String city;
		
		@SerializedName("page")
		public int page;
		
		@SerializedName("rows")
		public int rows;
		
		public UsersRequest(double latitude, double longitude, String street, String city, int page, int rows) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.street = street;
			this.city = city;
			this.page = page;
			this.rows = rows;
		}
	}
	
	/**
	 * users is filled from the "users" array, and count and page arrive alongside it for paging.
	 */
	public static class UsersResponse extends ApiResponse {
		@SerializedName("users")
		public ArrayList<MsgEntity.LocationInfo> users;
		
		@SerializedName("count")
		public int count;
		
		@SerializedName("page")
		public int page;
	}

	@Override
	public Class<UsersResponse> getResponseClass() {
		return UsersResponse.class;
	}
	
}
