/*
 * Wraps a list of MessageListDataListBean entries, passed through by reference and null until set.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class MessageListDataBean {
	private List<MessageListDataListBean> messageList;

	public List<MessageListDataListBean> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageListDataListBean> messageList) {
		this.messageList = messageList;
	}

}
