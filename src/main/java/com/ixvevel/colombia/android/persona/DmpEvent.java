/*
 * Holds one event's collection id and topic plus a nested message; the event's message-field
 * setters forward to an inner Message, which the constructor creates, so any setter works right
 * after construction.
 */
package com.ixvevel.colombia.android.persona;

import java.util.List;

public class DmpEvent {
	
	/**
	 * An inner, non-static class, so each Message is tied to the DmpEvent that creates it; it has
	 * only setters.
	 */
	class Message {
		private List<String> val_101;
		private String val_120;
		private String lite;
		private String uuid;
		private String cid;
		
		Message() {
		}

		public void setVal_101(List<String> val_101) {
			this.val_101 = val_101;
		}

		public void setVal_120(String val_120) {
			this.val_120 = val_120;
		}
		
		public void setLite(String lite) {
			this.lite = lite;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}
		
		public void setUuid(String uuid) {
			this.uuid = uuid;
		}

	}

	private String colid;
	private String topic;
	private Message message;

	public void setColid(String colid) {
		this.colid = colid;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setVal_101(List<String> val_101) {
		message.setVal_101(val_101);
	}

	public void setVal_120(String val_120) {
		message.setVal_120(val_120);
	}

	public void setLite(String lite) {
		message.setLite(lite);

	}

	public void setCid(String cid) {
		message.setCid(cid);

	}
	
	public void setUuid(String uuid) {
		message.setUuid(uuid);

	}

	/**
	 * Creating the Message here keeps the forwarding setters from hitting a null field.
	 */
	public DmpEvent() {
		message = new Message();
	}

}
