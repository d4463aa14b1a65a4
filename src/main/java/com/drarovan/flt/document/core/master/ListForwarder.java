package com.drarovan.flt.document.core.master;

import java.util.List;
import java.util.Objects;

import com.drarovan.ramona.core.Event;
import com.drarovan.ramona.core.EventHandler;

// Passes each handled event, together with a fixed list, to an EventSink
class ListForwarder extends EventHandler {

	final List items;
	final EventSink sink;

	ListForwarder(EventSink sink, List items) {
		this.items = items;
		this.sink = Objects.requireNonNull(sink);
	}

	@Override
	protected void handle(Event event) {
		sink.dispatch(event, this.items);
	}
}
