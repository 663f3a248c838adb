/*
 * Command-line demo of the KmsMediaObjectType union. The first argument picks a protocol. Each
 * later argument names a field, and the demo builds a union holding a new instance of that field's
 * struct class, writes it, prints the bytes in hex, reads them back and reports whether the copy
 * equals the original.
 */
package com.dramedex.kms.thrift.api.example;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TMemoryBuffer;

import com.dramedex.kms.thrift.api.KmsMediaObjectType;

// A caller of the library: writes a union of each named field with the named protocol, prints the
// bytes, then reads them back.
public class KmsMediaObjectTypeExample {

	public static void main(String[] args) throws Exception {
		Map<String, TProtocolFactory> protocols = new HashMap<String, TProtocolFactory>();
		protocols.put("binary", new TBinaryProtocol.Factory());
		protocols.put("compact", new TCompactProtocol.Factory());
		protocols.put("json", new TJSONProtocol.Factory());
		protocols.put("tuple", new TTupleProtocol.Factory());
		// Both an empty argument list and an unknown protocol name leave the factory null, which
		// prints the usage line.
		TProtocolFactory protocol = args.length == 0 ? null : protocols
				.get(args[0]);
		if (protocol == null) {
			System.out.println(
					"usage: binary|compact|json|tuple [pipeline|element|pad|mixer]...");
			return;
		}
		for (int i = 1; i < args.length; i++) {
			KmsMediaObjectType._Fields field = KmsMediaObjectType._Fields
					.findByName(args[i]);
			if (field == null) {
				System.out.println(args[i] + ": no such field");
				continue;
			}
			// The field's metadata supplies its struct class, and newInstance calls that class's
			// no-argument constructor.
			StructMetaData value = (StructMetaData) KmsMediaObjectType.metaDataMap
					.get(field).valueMetaData;
			KmsMediaObjectType written = new KmsMediaObjectType(field,
					value.structClass.newInstance());
			TMemoryBuffer buffer = new TMemoryBuffer(32);
			written.write(protocol.getProtocol(buffer));
			StringBuilder hex = new StringBuilder();
			// Bounding the loop by length() prints only written bytes, not the whole backing
			// array; %02x turns each byte, negative ones included, into two hex digits.
			for (int b = 0; b < buffer.length(); b++) {
				hex.append(String.format("%02x ", buffer.getArray()[b]));
			}
			KmsMediaObjectType read = new KmsMediaObjectType();
			read.read(protocol.getProtocol(buffer));
			System.out.println(args[i] + ": " + hex + "-> " + read + ", equal: "
					+ read.equals(written));
		}
	}

}
