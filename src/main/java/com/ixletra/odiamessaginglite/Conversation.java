package com.ixletra.odiamessaginglite;

import java.io.Serializable;

/**
 * One SMS, or the latest SMS of a thread, as the conversation screens and the message viewer pass
 * it between them.
 */
public class Conversation implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String sender;
	private final String body;
	private final String messageCount;
	private final String date;
	private final String time;
	private final String threadId;
	private final String status;
	private final String type;
	private final String id;

	public Conversation(String sender, String body, String messageCount, String date, String time,
			String threadId, String status, String type, String id) {
		this.sender = sender;
		this.body = body;
		this.messageCount = messageCount;
		this.date = date;
		this.time = time;
		this.threadId = threadId;
		this.status = status;
		this.type = type;
		this.id = id;
	}

	public String getSender() {
		return sender;
	}

	public String getBody() {
		return body;
	}

	public String getMessageCount() {
		return messageCount;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getThreadId() {
		return threadId;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	// The row's heading (TemplateListAdapter): who the message is from.
	public String getTitle() {
		return sender;
	}

	// The row's number: the thread's message count.
	public String getNumber() {
		return messageCount;
	}

	// The row's last line: when the message came.
	public String getSubject() {
		return date + " " + time;
	}
}
